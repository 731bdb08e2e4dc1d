/*
 * On the End command, turns the edited track text into a Vector of its lines, in order, and passes
 * it to the window's printing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * 修正完了ボタンのためのActionListenerクラス：修正したテキストを1行ずつ印刷に渡す
 */
public class EndModificationButtonActionListener implements ActionListener {
	private MainWindow base = null;		/* メインフレーム */
	private JTextArea textArea = null;	/* 修正用テキスト */
	
	public EndModificationButtonActionListener(MainWindow base, JTextArea textArea) {
		this.base = base;
		this.textArea = textArea;
	}
	
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("End")) {
			// One Vector element a line, as createTrackFrameForModification wrote them.
			Vector data = new Vector();
			// split drops trailing empty strings, so blank lines at the end never reach the
			// printout, while empty text still gives one empty line.
			String[] lines = textArea.getText().split("\n");
			for (int i = 0; i < lines.length; i++) {
				data.add(lines[i]);
			}
			base.printWithModifiedData(data);
		}
	}
	
}
