import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URLEncoder;

import javax.swing.JList;

/**
 * Clicks in the "For Mora" frame: result row i (from row 2, after the hint and the blank) opens
 * that song's Mora page; with no result, the row holding the no-data message opens Mora's search
 * page for the shown artist.
 */
public class OuterLinkListenerForMora extends MouseAdapter {
	private MainWindow base = null;
	private JList source = null;
	
	public OuterLinkListenerForMora(MainWindow base, JList source) {
		this.base = base;
		this.source = source;
	}
	
	public void mouseClicked(MouseEvent event) {
		int index = source.locationToIndex(event.getPoint());
		if (index < 0) return;
		
		LinkDataStocker[] linkData = base.getLinkDataForMora();
		try {
			if ((linkData != null) && (linkData.length > 0)) {
				if ((index >= 2) && (index - 2 < linkData.length)) {
					BrowserLauncher.openURL(linkData[index - 2].getLinkURL());
				}
			} else if (base.getNoDataInMoraMsg().equals(source.getModel().getElementAt(index))) {
				openSearchPage(base.getArtistNameForShownTarget());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
