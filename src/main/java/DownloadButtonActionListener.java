/*
 * Passes the DownloadImage command on to the window, which saves the jacket image; any other
 * command is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ジャケット保存ボタンのためのActionListenerクラス
 */
public class DownloadButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public DownloadButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("DownloadImage")) {
			base.downloadImageFile();
		}
	}
	
}
