/*
 * Copies the combo box's selected index into the main window as the inquire-target index on each
 * action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class TargetListSelectionListener implements ActionListener{

	private MainWindow mainWindow = null;
	
	public TargetListSelectionListener(MainWindow p){
		mainWindow = p;
	}
	
	
	public void actionPerformed(ActionEvent e){
		// With nothing selected the index is -1, and it is passed on unchanged.
		int selecteditem = ((JComboBox)e.getSource()).getSelectedIndex();
		mainWindow.setInquireTargetIndex(selecteditem);
	}
	
}
