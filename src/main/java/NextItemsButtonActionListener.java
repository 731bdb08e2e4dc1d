/*
 * Asks the current tab's site for the page after its current one, with the same artist and title,
 * and hands the albums to the window, showing the busy frame meanwhile.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 残りのデータ獲得ボタンのためのActionListenerクラス：同じ条件の次のページを新しいタブに加える
 */
public class NextItemsButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public NextItemsButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("NextItems")) {
			base.showUnderWorkingFrame(true);
			// The same request-and-parse code as a new query, through the window's Get listener.
			ResultStocker[] stockers = base.getButtonListener.inquire(base.getCurrentArtistName(),
					base.getCurrentTitleName(), base.getCurrentInquireTargetURL(),
					base.getCurrentPageNumber() + 1);
			// inquire returns an empty array, never null, when the request fails or the page has
			// no items.
			base.setDiscInfForSameCondition(stockers);
			base.showUnderWorkingFrame(false);
		}
	}
	
}
