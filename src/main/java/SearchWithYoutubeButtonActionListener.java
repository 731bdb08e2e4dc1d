/*
 * Runs a Google video search for the artist and title in the main window and passes the hits back
 * to it as ResultStocker objects. actionPerformed first calls searchWithGoogleWebService, which
 * requests four result pages and stores each decoded JSON response in response_Google. It then
 * calls retrieveJSONData, which reads only that Vector, converts each hit and merges all the pages
 * into one array for the main window. The flow matches the image search listener except for the
 * endpoint and how the result fields are mapped.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import net.arnx.jsonic.JSON;

/**
 * Googleを使って動画を検索するボタンのためのActionListenerクラス
 */
public class SearchWithYoutubeButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	private String currentArtist = null;
	private String currentTitle = null;
	private LinkedHashMap responseFromGoogle2 = null;
	private boolean resultAvailability = false;
	/**
	 * Stays -1 until retrieveJSONData first runs; that method resets it to 0 and then adds each
	 * page's hit count.
	 */
	private int resultStockerSize = -1;
	private Vector response_Google = null;
	
	public SearchWithYoutubeButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("SearchWithYoutube")) {
			searchWithGoogleWebService();
			retrieveJSONData();
		}
	}
	@SuppressWarnings("unused")
	private void readFile() {
        try {
        	responseFromGoogle2 =
				 (LinkedHashMap)JSON.decode(new FileInputStream(".\\_dataFileFromYoutubeSearch.js"));
        } catch(Exception e) {
            e.printStackTrace();
        }
	}
	
	public void searchWithGoogleWebService() {
		String artistName = base.getArtistName();
		String titleName = base.getTitleName();
		String query = artistName + new String(" ") + titleName;
		// A new Vector is made for each search, so responses from an earlier press never mix into
		// this one.
		response_Google = new Vector();
		try {
			query = URLEncoder.encode(query, "UTF-8");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    String queryString = new String("&q=") + query;
	    String keyCode = new String("&key=YOUR_API_KEY");
	    String languageCode = null;
	    Locale locale = Locale.getDefault();
	    String country = locale.getDisplayCountry();
	    if (country == null || country.compareTo(new String("日本")) == 0) {
	    	languageCode = new String("&hl=ja");
	    }
	    
	    // The offsets are 0, 8, 16 and 24, one request each; unlike the image search, no file type
	    // filter is added.
	    for (int i = 0; i < 4; i++) {	// Page0 - Page3
	    	String startCode = new String("&start=") + String.valueOf(i * 8);
	    	
			// &rsz は"small" or "large" search result 
	    	String url = null;
	    	if (languageCode == null) {
	    		url = new String("http://ajax.googleapis.com/ajax/services/search/video?v=1.0&rsz=large") + 
	    			keyCode + queryString + startCode;
	    	} else {
	    		url = new String("http://ajax.googleapis.com/ajax/services/search/video?v=1.0&rsz=large") + 
	    			languageCode + keyCode + queryString + startCode;
	    	}
	    	try {
		    	URL googleURL = new URL(url);
				URLConnection urlCon = googleURL.openConnection();	// proxy sever will be used
			    urlCon.addRequestProperty("Referer", "http://www.jacket-site.example/myJacket.htm");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
		
			        // Reads the full body into memory in 1000-byte chunks until read returns -1;
			        // the stream is closed even on failure.
			        try (InputStream inputStream = urlCon.getInputStream()) {
			        byte[] buffer = new byte[1000];
			        int bytes_received = 0;
			
			        do {
			            bytes_received = inputStream.read(buffer);
			            if(bytes_received != -1) {
			            	out.write(buffer, 0, bytes_received);
			            }
			        } while(bytes_received != -1);
			        }
			        
			        ByteArrayInputStream in2 = new ByteArrayInputStream(out.toByteArray());
		    		Object responseFromGoogle = JSON.decode(in2);
		    		response_Google.add(responseFromGoogle);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    }
	}
	public void retrieveJSONData() {
		ResultStocker[] arrayGoogleInf = null;
		Vector vectorGoogleInf = new Vector();
		
		ArrayList results = null;
		ResultStocker[] currentArrayGoogleInf = null;
		// The counters are reset first; if no page has results, the main window is never updated.
		this.resultAvailability = false;
		this.resultStockerSize = 0;
		if (this.response_Google != null && this.response_Google.size() > 0) {
			for (int k = 0; k < this.response_Google.size(); k++) {
				LinkedHashMap responseFromGoogle = (LinkedHashMap)this.response_Google.elementAt(k);
				
				if (responseFromGoogle != null) {
					// 必要があれば使う。
					LinkedHashMap responseData = (LinkedHashMap)responseFromGoogle.get("responseData");
					LinkedHashMap cursor = null;
					if (responseData != null) {
						cursor = (LinkedHashMap) responseData.get("cursor");
					}
					String moreResultsUrl = null;
					if (cursor != null) {
						moreResultsUrl = (String)cursor.get("moreResultsUrl");
					}
					if (responseData != null) {
						results = (ArrayList)responseData.get("results");
						if (results != null && results.size() > 0) {
							this.resultStockerSize += results.size();
							this.resultAvailability = true;
							// Informationの整理
							Map map = null;
							arrayGoogleInf = new ResultStocker[results.size()];
							String videoHeight = null;
							for (int j = 0; j < results.size(); j++) {
								map = (Map)results.get(j);
								arrayGoogleInf[j] = new ResultStocker();
								/* Save JacketImage Information! */
								String videoURL = (String)map.get("tbUrl");														// tb(A)Thumbnail
								arrayGoogleInf[j].setLargeImageURL(videoURL);
								int videoWidth = Integer.parseInt((String)map.get("tbWidth"));
								arrayGoogleInf[j].setLargeImageWidth(videoWidth);
								videoHeight = (String)map.get("tbHeight");
								arrayGoogleInf[j].setLargeImageHeight(Integer.parseInt(videoHeight));
								// The hit's own url becomes the detail page, unlike the image
								// search, which stores the page cursor's moreResultsUrl.
								String url = (String)map.get("url");
								arrayGoogleInf[j].setDetailPageURL(url);
								String contentNoFormatting = null;
								// If decoding the title throws, contentNoFormatting stays null and
								// the result is given a null title.
								try {
									contentNoFormatting = URLDecoder.decode((String)map.get("titleNoFormatting"), "UTF-8");
								} catch (Exception e) {
									e.printStackTrace();
								}
								arrayGoogleInf[j].setTitle(contentNoFormatting);
								arrayGoogleInf[j].setArtist(base.getArtistName());
							}
							
							vectorGoogleInf.add(arrayGoogleInf);
						}
					}
				}
			}
			/* マージする前に既にvectorGoogleInf(結果の元)に大きさがあるかチェック */
			int size = 0;
			if (vectorGoogleInf != null && vectorGoogleInf.size() > 0) {
				for (int k = 0; k < vectorGoogleInf.size(); k++) {
					currentArrayGoogleInf = (ResultStocker[])vectorGoogleInf.elementAt(k);
					if (currentArrayGoogleInf != null && currentArrayGoogleInf.length > 0) {
						size += currentArrayGoogleInf.length;
					}
				}
			}
			/* サイズが０なら、処理を終わる */
			if (size > 0) {
				arrayGoogleInf = new ResultStocker[size];
				int tempCount = 0;
				// Copies the pages in request order, so tempCount ends equal to size.
				for (int k = 0; k < vectorGoogleInf.size(); k++) {
					currentArrayGoogleInf = (ResultStocker[])vectorGoogleInf.elementAt(k);
					if (currentArrayGoogleInf != null && currentArrayGoogleInf.length > 0) {
						for (int m = 0; m < currentArrayGoogleInf.length; m++) {
							arrayGoogleInf[tempCount] = currentArrayGoogleInf[m];
							tempCount++;
						}
					}
				}
				
					// The page count is set to 1 before the merged array is handed to the main
					// window.
					base.setTotalPageNumber(1);
					base.setDiscInf(arrayGoogleInf);
			}
		}
	}
}
