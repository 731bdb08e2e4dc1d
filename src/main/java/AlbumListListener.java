import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Clicks in a tab's album list: a click shows that album, a double click also opens its detail
 * page.
 */
public class AlbumListListener extends MouseAdapter {
	private MainWindow base = null;
	private JList source = null;
	
	public AlbumListListener(MainWindow base, JList source) {
		this.base = base;
		this.source = source;
	}
	
	public void mouseClicked(MouseEvent event) {
		int index = source.locationToIndex(event.getPoint());
		// locationToIndex gives -1 only for an empty list. A click below the last row selects the
		// last row.
		if (index < 0) return;
		base.showTarget(index);
		if (event.getClickCount() == 2) {
			base.clickDetail();
		}
	}
}
