import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Clicks in the iTunes Store ranking frame: a ranked row (from row 2, after the hint and the
 * blank) puts its artist and title in the window's fields and runs a new query.
 */
public class OuterLinkListenerForItunesRanking extends MouseAdapter {
	protected MainWindow base = null;
	private JList source = null;
	private GetButtonActionListener getButtonListener = null;
	
	public OuterLinkListenerForItunesRanking(MainWindow base, JList source, GetButtonActionListener getButtonListener) {
		this.base = base;
		this.source = source;
		this.getButtonListener = getButtonListener;
	}
	
	protected LinkDataStocker[] linkData() {
		return base.getLinkDataForItunesRanking();
	}
	
	public void mouseClicked(MouseEvent event) {
		int index = source.locationToIndex(event.getPoint());
		LinkDataStocker[] linkData = linkData();
		// An index of -1 fails the test of index >= 2. Row 2 is the first ranked entry.
		if ((linkData != null) && (index >= 2) && (index - 2 < linkData.length)) {
			base.setArtistName(linkData[index - 2].getArtist());
			base.setTitleName(linkData[index - 2].getTitle());
			// Runs the Get listener directly on this thread, with a built event whose command
			// "Get" is the one it checks.
			getButtonListener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "Get"));
		}
	}
}
