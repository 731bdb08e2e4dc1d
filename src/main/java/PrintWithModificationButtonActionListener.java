/*
 * Forwards a button press whose action command is exactly "Print" to the main window's
 * printDataWithModification; any other command is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 加工した検索結果データを印刷するボタンのためのActionListenerクラス
 */
public class PrintWithModificationButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public PrintWithModificationButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Print")) {
			base.printDataWithModification();
		}
	}
	
}
