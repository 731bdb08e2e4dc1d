/*
 * Runs an image search on Google for the artist and title entered in the main window and hands the
 * results back to it. actionPerformed first calls searchWithGoogleWebService, which fetches up to
 * four result pages as decoded JSON into response_Google. It then calls retrieveJSONData, which
 * turns every result into a ResultStocker, merges the pages into one array and gives it to the
 * main window. The two calls must run in that order, because the second only reads the Vector that
 * the first fills. resultAvailability and resultStockerSize are reset and recomputed by each
 * retrieval and can be read afterwards.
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
 * Googleを使ってイメージを検索するボタンのためのActionListenerクラス
 */
public class SearchWithGoogleButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	private String currentArtist = null;
	private String currentTitle = null;
	private LinkedHashMap responseFromGoogle2 = null;
	private boolean resultAvailability = false;
	/**
	 * Stays -1 until retrieveJSONData first runs; that method resets it to 0 before counting.
	 */
	private int resultStockerSize = -1;
	/**
	 * Holds one decoded JSON object per page that was fetched and parsed; a page that fails is
	 * skipped, so it may hold fewer than four.
	 */
	private Vector response_Google = null;
	
	public SearchWithGoogleButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("SearchWithGoogle")) {
			searchWithGoogleWebService();
			retrieveJSONData();
		}
	}
	public boolean getResultAvailability() {
		return resultAvailability;
	}
	public int getResultStockerSize() {
		return resultStockerSize;
	}
	
	/**
	 * Opens the browser on a Google image search page rather than calling the web service; when
	 * both names are null, no query is built and nothing is opened.
	 */
	private void searchWithGoogle() {
		currentArtist = base.getArtistName();
		currentTitle = base.getTitleName();
		String name1 = currentArtist;
		String name2 = currentTitle;
		
		try {
			if (name1 != null) {
				name1 = URLEncoder.encode(name1, "UTF-8");
			}
			if (name2 != null) {
				name2 = URLEncoder.encode(name2, "UTF-8");
			}
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	    
	    String query = null;
	    // Artist and title are joined with '+', the form-encoded space; for example, encoded
	    // artist A and title B give "&q=A+B".
	    if (name1 != null) {
	    	query = new String("&q=") + name1;
	    	if (name2 != null) {
	    		query = query + new String("+") + name2;
	    	}
	    } else {
	    	if (name2 != null) {
	    		query = new String("&q=") + name2;
	    	}
	    }
	    
		// hl：表示言語、filter:重複
		String url = null;
		if (query != null) {
			url = new String("http://images.google.co.jp/images?hl=ja&filter=0&safe=off") + query;
		}
		if (url != null) {
			try {
				BrowserLauncher.openURL(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void readFile() {
        try {
        	responseFromGoogle2 =
        		 (LinkedHashMap)JSON.decode(new FileInputStream(".\\_dataFileFromGoogleSearch.js"));
        } catch(Exception e) {
            e.printStackTrace();
        }
	}
	
	public void searchWithGoogleWebService() {
		String artistName = base.getArtistName();
		String titleName = base.getTitleName();
		String query = artistName + new String(" ") + titleName;
		response_Google = new Vector();
		try {
			// URLEncoder turns the space between the names into '+', so the whole string travels
			// as one q parameter.
			query = URLEncoder.encode(query, "UTF-8");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    String queryString = new String("&q=") + query;
	    String keyCode = new String("&key=YOUR_API_KEY");
	    String languageCode = null;
	    Locale locale = Locale.getDefault();
	    String country = locale.getDisplayCountry();
	    // This matches the Japanese name for Japan, as returned when the default locale is
	    // Japanese for Japan; only then is hl=ja added to every request.
	    if (country == null || country.compareTo(new String("日本")) == 0) {
	    	languageCode = new String("&hl=ja");
	    }
	    
	    // start takes the values 0, 8, 16 and 24, one request for each offset.
	    for (int i = 0; i < 4; i++) {	// Page0 - Page3
	    	String startCode = new String("&start=") + String.valueOf(i * 8);
	    	
			// &rsz は"small" or "large" search result 
	    	String url = null;
	    	if (languageCode == null) {
	    		url = new String("http://ajax.googleapis.com/ajax/services/search/images?v=1.0&rsz=large&as_filetype=jpg") + 
	    			keyCode + queryString + startCode;
	    	} else {
	    		url = new String("http://ajax.googleapis.com/ajax/services/search/images?v=1.0&rsz=large&as_filetype=jpg") + 
	    			languageCode + keyCode + queryString + startCode;
	    	}
	    	try {
		    	URL googleURL = new URL(url);
				URLConnection urlCon = googleURL.openConnection();	// proxy sever will be used
			    urlCon.addRequestProperty("Referer", "http://www.jacket-site.example/");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
		
			        // The whole body is read into memory before decoding; try-with-resources
			        // closes the stream even if reading fails.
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
		// Result個数分のサイズの配列。json経由で感じした情報はココに入れる。
		String currentUrl = null;
		String currentUrlTitle = null;
		int currentWidth = 0;
		int currentHeight = 0;
		ResultStocker[] arrayGoogleInf = null;
		
		Vector vectorGoogleInf = new Vector();
		ResultStocker[] currentArrayGoogleInf = null;
		
		// Both counters are reset before parsing, so a run with no results leaves availability
		// false and size 0, and the main window keeps its previous data.
		this.resultAvailability = false;
		this.resultStockerSize = 0;
		if (this.response_Google != null && this.response_Google.size() > 0) {
			for (int i = 0; i < this.response_Google.size(); i++) {
				// The cast relies on each decoded response being a JSON object.
				LinkedHashMap responseFromGoogle = (LinkedHashMap)this.response_Google.elementAt(i);
				
				if (responseFromGoogle != null) {
					// 必要があれば使う。
					LinkedHashMap responseData = (LinkedHashMap)responseFromGoogle.get("responseData");
					LinkedHashMap cursor = null;
					if (responseData != null) {
						cursor = (LinkedHashMap) responseData.get("cursor");
					}
					String moreResultsUrl = null;
					if (cursor != null) {
						// The page's moreResultsUrl becomes the detail page URL of every result on
						// that page.
						moreResultsUrl = (String)cursor.get("moreResultsUrl");
					}
					if (responseData != null) {
						ArrayList results = (ArrayList)responseData.get("results");
						if (results != null && results.size() > 0) {
							this.resultStockerSize += results.size();
							this.resultAvailability = true;
							// Informationの整理
							Map map = null;
							arrayGoogleInf = new ResultStocker[results.size()];
							for (int j = 0; j < results.size(); j++) {
								map = (Map)results.get(j);
								arrayGoogleInf[j] = new ResultStocker();
								/* Save JacketImage Information! */
								/* Small */
								currentUrl = (String)map.get("tbUrl");															// tb(A)Thumbnail
								arrayGoogleInf[j].setSmallImageURL(currentUrl);
								currentWidth = Integer.parseInt((String)map.get("tbWidth"));
								arrayGoogleInf[j].setSmallImageWidth(currentWidth);
								currentHeight = Integer.parseInt((String)map.get("tbHeight"));
								arrayGoogleInf[j].setSmallImageHeight(currentHeight);
								/* Large */
								currentUrl = (String)map.get("unescapedUrl");													// UNescapedUrl =（エスケープされていない）画像Urlパス
								arrayGoogleInf[j].setLargeImageURL(currentUrl);
								currentWidth = Integer.parseInt((String)map.get("width"));
								arrayGoogleInf[j].setLargeImageWidth(currentWidth);
								currentHeight = Integer.parseInt((String)map.get("height"));
								arrayGoogleInf[j].setLargeImageHeight(currentHeight);
								/* Detail */
								currentUrlTitle = (String)map.get("contentNoFormatting");										// ContentNoFormatting = String contentNoFormatting;Web pageから抜き出したタイトル情報。
								// The title is URL-decoded; if decoding throws, the trace is
								// printed and this result keeps a null title.
								try {
									currentUrlTitle = URLDecoder.decode(currentUrlTitle, "UTF-8");
									arrayGoogleInf[j].setTitle(currentUrlTitle);
								} catch (Exception e) {
									e.printStackTrace();
								}
								arrayGoogleInf[j].setArtist(base.getArtistName());
								
								arrayGoogleInf[j].setDetailPageURL(moreResultsUrl);
							}
							// Each page's array is kept separately and merged below once the total
							// count is known.
							vectorGoogleInf.add(arrayGoogleInf);
						}
					}
				}
			
			}
			
			// Two passes: the first sums the lengths of the page arrays, and the second copies
			// them in page order. For example, pages of 8, 8 and 3 results give size 19, with the
			// third page at indices 16 to 18.
			int size = 0;
			if (vectorGoogleInf != null && vectorGoogleInf.size() > 0) {
				for (int i = 0; i < vectorGoogleInf.size(); i++) {
					currentArrayGoogleInf = (ResultStocker[])vectorGoogleInf.elementAt(i);
					if (currentArrayGoogleInf != null && currentArrayGoogleInf.length > 0) {
						size += currentArrayGoogleInf.length;
					}
				}
				if (size > 0) {
					arrayGoogleInf = new ResultStocker[size];
					int permanentCount = 0;
					for (int i = 0; i < vectorGoogleInf.size(); i++) {
						currentArrayGoogleInf = (ResultStocker[])vectorGoogleInf.elementAt(i);
						if (currentArrayGoogleInf != null && currentArrayGoogleInf.length > 0) {
							for (int j = 0; j < currentArrayGoogleInf.length; j++) {
								arrayGoogleInf[permanentCount] = currentArrayGoogleInf[j];
								permanentCount++;
							}
						}
					}
					// The page count is set to 1 before the merged array is handed to the main
					// window.
					this.base.setTotalPageNumber(1);
					this.base.setDiscInf(arrayGoogleInf);
				}
			}
		}
		
	}
}
