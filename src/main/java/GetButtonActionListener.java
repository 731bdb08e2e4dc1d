import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * 新規問い合わせボタンのためのActionListenerクラス：Amazonにアルバムを問い合わせる
 */
public class GetButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	private byte[] responseByte = null;
	private Vector parseResult = null;
	private int totalPageNumber = 0;
	/**
	 * True only when the last query found at least one album.
	 */
	private boolean resultAvailability = false;
	/**
	 * -1 until the first query, then the number of albums that query found.
	 */
	private int resultStockerSize = -1;
	
	public GetButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	/**
	 * Asks the selected site for page 1, then the next sites in turn until one has items or all
	 * were asked; after six misses the index is back where it started.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Get")) {
			base.showUnderWorkingFrame(true);
			String artist = base.getArtistName();
			String title = base.getTitleName();
			ResultStocker[] stockers = null;
			// inquire never returns null, so stockers.length is defined even when every request
			// failed.
			for (int i = 0; i < base.inquireTargetURL.length; i++) {
				stockers = inquire(artist, title, base.getInquireTargetURL(), 1);
				if (stockers.length > 0) {
					break;
				}
				base.setNextTargetIndex();
			}
			resultAvailability = (stockers.length > 0);
			resultStockerSize = stockers.length;
			if (resultAvailability) {
				// The page count is the one from the last inquire, which is the site that
				// answered.
				base.setTotalPageNumber(totalPageNumber);
				base.setDiscInf(stockers);
			} else {
				base.setTotalPageNumber(0);
				base.setDiscInf(null);
				base.showNoTarget();
			}
			base.showUnderWorkingFrame(false);
		}
	}
	
	public boolean getResultAvailability() {
		return resultAvailability;
	}
	public int getResultStockerSize() {
		return resultStockerSize;
	}
	public void setParseResult(Vector v) {
		parseResult = v;
	}
	public void setTotalPageNumber(int page) {
		totalPageNumber = page;
	}
	
	/**
	 * One ItemSearch request and its parse, for a new query and for the rest data alike.
	 * @return the albums of that page; empty when there is none or the request failed
	 */
	public ResultStocker[] inquire(String artist, String title, String targetURL, int page) {
		// Reset first, so a failed request or parse gives an empty array and page count 0 instead
		// of the previous answer.
		parseResult = null;
		totalPageNumber = 0;
		try {
			// An empty field's parameter is left out.
			String query = "";
			if (artist != null && artist.length() > 0) {
				// Artist "a b" adds "&Artist=a+b".
				query += "&Artist=" + URLEncoder.encode(artist, "UTF-8");
			}
			if (title != null && title.length() > 0) {
				query += "&Title=" + URLEncoder.encode(title, "UTF-8");
			}
			URL url = new URL("http://" + targetURL + "/onca/xml?Service=AWSECommerceService&AWSAccessKeyId=YOUR_ACCESS_KEY_ID"
					+ "&Operation=ItemSearch&SearchIndex=Music&ResponseGroup=Medium,Tracks" + query + "&ItemPage=" + page);
			URLConnection conn = url.openConnection();	// proxy sever will be used
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// The whole body is read into memory before parsing, and the stream is closed even
			// when reading fails.
			try (InputStream in = conn.getInputStream()) {
			int size = 0;
			byte[] buf = new byte[1000];
			while ((size = in.read(buf)) != -1) {
				os.write(buf, 0, size);
			}
			}
			responseByte = os.toByteArray();
			parseXMLData();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (parseResult == null) {
			return new ResultStocker[0];
		}
		// Keeps the order in which the items appeared in the answer.
		return (ResultStocker[]) parseResult.toArray(new ResultStocker[parseResult.size()]);
	}
	
	private void parseXMLData() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		//do not resolve external entities or DTDs from the downloaded data
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser saxparser = factory.newSAXParser();
		
		// The handler writes its list back through setParseResult during endDocument.
		saxparser.parse(new InputSource(new ByteArrayInputStream(responseByte)), new AWSDataHandlerSAX(this));
	}
	
}
