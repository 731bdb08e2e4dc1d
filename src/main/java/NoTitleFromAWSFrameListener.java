import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Clicks in the "No song titles" frame: the iTunes Store row (2) opens the store's search page for
 * the shown artist and the Mora row (4) Mora's; the other rows do nothing.
 */
public class NoTitleFromAWSFrameListener extends MouseAdapter {
	private MainWindow base = null;
	private JList source = null;
	
	public NoTitleFromAWSFrameListener(MainWindow base, JList source) {
		this.base = base;
		this.source = source;
	}
	
	public void mouseClicked(MouseEvent event) {
		// There is no -1 check because an empty list matches neither row. Rows 2 and 4 are fixed
		// positions, so reordering the list's entries means changing them.
		int index = source.locationToIndex(event.getPoint());
		try {
			if (index == 2) {
				OuterLinkListener.openSearchPage(base.getArtistNameForShownTarget());
			} else if (index == 4) {
				OuterLinkListenerForMora.openSearchPage(base.getArtistNameForShownTarget());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
