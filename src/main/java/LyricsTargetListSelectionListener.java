/*
 * Passes the index selected in the combo box that fired the event to the main window as its lyrics
 * lookup target; with no selection the index is -1.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class LyricsTargetListSelectionListener implements ActionListener{

	private MainWindow mainWindow = null;
	
	public LyricsTargetListSelectionListener(MainWindow p){
		mainWindow = p;
	}
	
	
	public void actionPerformed(ActionEvent e){
		int selecteditem = ((JComboBox)e.getSource()).getSelectedIndex();
		mainWindow.setLyricsInquireTargetIndex(selecteditem);
	}
	
}
