/*
 * Forwards a button press to the main window's printData only when its action command is "Print";
 * any other command does nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 検索結果データを印刷するボタンのためのActionListenerクラス
 */
public class PrintButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	
	public PrintButtonActionListener(MainWindow base) {
		this.base = base;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Print")) {
			base.printData();
		}
	}
	
}
