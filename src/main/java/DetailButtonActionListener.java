/*
 * On the ShowDetail command, opens the detail page of the album now shown in the window in the
 * browser, printing any failure instead of throwing it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 詳細表示ボタンのためのActionListenerクラス
 */
public class DetailButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public DetailButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("ShowDetail")) {
			try {
				BrowserLauncher.openURL(base.getCurrentDetailURL());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
