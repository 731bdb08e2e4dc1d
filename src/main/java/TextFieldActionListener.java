import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * アーティスト名・タイトル入力欄でEnterを押したときに新規問い合わせを行うためのActionListenerクラス
 */
public class TextFieldActionListener implements ActionListener {
	private GetButtonActionListener getButtonListener = null;	/* 新規問い合わせ */
	
	/**
	 * The window is not kept: Enter only hands "Get" to the shared listener.
	 */
	public TextFieldActionListener(MainWindow base, GetButtonActionListener getButtonListener) {
		this.getButtonListener = getButtonListener;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The source and id are kept; only the command becomes "Get", so Enter runs the same new
		// query as the button.
		getButtonListener.actionPerformed(new ActionEvent(e.getSource(), e.getID(), "Get"));
	}
	
}
