import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URLEncoder;

import javax.swing.JList;

/**
 * Clicks in the "For iTunes Store" frame: result row i (from row 2, after the hint and the blank)
 * opens that song's store link; with no result, the row holding the no-data message opens the
 * store's search page for the shown artist.
 */
public class OuterLinkListener extends MouseAdapter {
	protected MainWindow base = null;
	private JList source = null;
	
	public OuterLinkListener(MainWindow base, JList source) {
		this.base = base;
		this.source = source;
	}
	
	protected LinkDataStocker[] linkData() {
		return base.getLinkData();
	}
	
	protected String noDataMsg() {
		return base.getNoDataInItunesStoreMsg();
	}
	
	/**
	 * This is overridable so a subclass can open its own search page, because the static
	 * openSearchPage is hidden by a subclass, not overridden.
	 */
	protected void openNoDataPage(String artist) throws Exception {
		openSearchPage(artist);
	}
	
	public void mouseClicked(MouseEvent event) {
		int index = source.locationToIndex(event.getPoint());
		if (index < 0) return;
		
		LinkDataStocker[] linkData = linkData();
		try {
			if ((linkData != null) && (linkData.length > 0)) {
				// Row i+2 shows result i after the hint and the blank, so row 5 opens result 3.
				if ((index >= 2) && (index - 2 < linkData.length)) {
					BrowserLauncher.openURL(linkData[index - 2].getLinkURL());
				}
			} else if (noDataMsg().equals(source.getModel().getElementAt(index))) {
				openNoDataPage(base.getArtistNameForShownTarget());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the iTunes Store's search page for an artist (Shift_JIS term, as the store search).
	 */
	static void openSearchPage(String artist) throws Exception {
		// A null artist gives an empty term.
		String term = (artist == null) ? "" : URLEncoder.encode(artist, "Shift_JIS");
		BrowserLauncher.openURL("http://ax.phobos.apple.com.edgesuite.net/WebObjects/MZStoreServices.woa/wa/itmsSearch?WOURLEncoding=SJIS&lang=9&country=JP&term="
				+ term + "&media=music");
	}
}
