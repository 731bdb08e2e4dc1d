/*
 * Ends the whole program with status 0 on the End command; other commands do nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 終了ボタンのためのActionListenerクラス
 */
public class EndButtonActionListener implements ActionListener {
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("End")) {
			System.exit(0);
		}
	}
	
}
