/*
 * Keeps the window's drag and drop enabled exactly while the check box is selected; deselecting it
 * turns it off.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ドラッグでジャケット保存チェックボックスのためのイベントリスナー
 */
public class DragCheckBoxItemListener implements ItemListener {
	private MainWindow mainWindow = null;		/* メインフレーム */
	
	public DragCheckBoxItemListener(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}
	
	public void itemStateChanged(ItemEvent e) {
		mainWindow.setDragAndDropAvailability(e.getStateChange() == ItemEvent.SELECTED);
	}
	
}
