/*
 * Keeps the inquire-target combo box enabled exactly while the check box is selected. Each item
 * event sets the state from the event rather than toggling it, so repeated events still agree.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * 問い合わせ先変更チェックボックスのためのイベントリスナー
 */
public class ShowInquireTargetCheckBoxItemListener implements ItemListener {
	private MainWindow mainWindow = null;		/* メインフレーム */
	private JComboBox targetList = null;		/* 問い合わせ先一覧 */
	
	public ShowInquireTargetCheckBoxItemListener(MainWindow mainWindow, JComboBox targetList) {
		this.mainWindow = mainWindow;
		this.targetList = targetList;
	}
	
	public void itemStateChanged(ItemEvent e) {
		targetList.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
	}
	
}
