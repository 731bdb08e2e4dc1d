import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 検索結果タブの切り替えのためのイベントリスナー
 */
public class TabbedPaneChangeListener implements ChangeListener {
	private MainWindow mainWindow = null;		/* メインフレーム */
	private JTabbedPane tabbedPane = null;		/* 検索結果タブ */
	
	public TabbedPaneChangeListener(MainWindow mainWindow, JTabbedPane tabbedPane) {
		this.mainWindow = mainWindow;
		this.tabbedPane = tabbedPane;
	}
	
	public void stateChanged(ChangeEvent e) {
		// removeAll leaves no tab selected (-1), which has no page to show.
		int index = tabbedPane.getSelectedIndex();
		if (index >= 0) {
			// The window keeps the selected tab's index, so selecting a tab again shows that tab's
			// own album.
			mainWindow.setActiveTabIndex(index);
		}
	}
	
}
