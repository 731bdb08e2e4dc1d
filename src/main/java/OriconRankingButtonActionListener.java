/*
 * On the getOriconRanking command, opens the Oricon ranking page in the browser; a failure to
 * launch is printed, not thrown.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * オリコンのランキングボタンのためのActionListenerクラス：シングル/アルバムのランキングページを開く
 */
public class OriconRankingButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public OriconRankingButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("getOriconRanking")) {
			try {
				BrowserLauncher.openURL("http://www.oricon.co.jp/rank/");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
