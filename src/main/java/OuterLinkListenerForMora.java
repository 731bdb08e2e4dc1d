import java.net.URLEncoder;

import javax.swing.JList;

/**
 * Clicks in the "For Mora" frame, as in the "For iTunes Store" frame: result row i opens that
 * song's Mora page; with no result, the row holding the no-data message opens Mora's search page
 * for the shown artist.
 */
public class OuterLinkListenerForMora extends OuterLinkListener {
	
	public OuterLinkListenerForMora(MainWindow base, JList source) {
		super(base, source);
	}
	
	protected LinkDataStocker[] linkData() {
		return base.getLinkDataForMora();
	}
	
	protected String noDataMsg() {
		return base.getNoDataInMoraMsg();
	}
	
	/**
	 * The body matches the parent's, but this static call binds to this class's openSearchPage, so
	 * it opens this site's search page instead of the store's.
	 */
	protected void openNoDataPage(String artist) throws Exception {
		openSearchPage(artist);
	}
	
	/**
	 * Opens Mora's search page for an artist (Shift_JIS word, as the Mora search).
	 */
	static void openSearchPage(String artist) throws Exception {
		String word = (artist == null) ? "" : URLEncoder.encode(artist, "Shift_JIS");
		BrowserLauncher.openURL("http://mora.jp/servlet/TrackFinder?INTERVAL=200&TEMPLATE=track_search_result.html&WORD_KIND=KEYWORD&GENERAL_WORD="
				+ word + "&TYPE=KEYWORD");
	}
}
