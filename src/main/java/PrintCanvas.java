import java.awt.Graphics;
import java.awt.PrintJob;
import java.util.Vector;

/**
 * The jacket canvas with text beside the picture, for printing: the jacket at the left when the
 * jacket is shown, and the text lines from x = the image width, one line every 10 px, when the
 * track list is shown.
 */
public class PrintCanvas extends JacketCanvas {
	private MainWindow base = null;
	private boolean jacketShown = true;
	private boolean tracksShown = true;
	private Vector textData = null;
	
	public PrintCanvas(MainWindow base, boolean jacketShown, boolean tracksShown) {
		super();
		this.base = base;
		this.jacketShown = jacketShown;
		this.tracksShown = tracksShown;
	}
	
	public void setTextData(Vector data) {
		textData = data;
	}
	
	public void paint(Graphics g) {
		if (jacketShown) {
			super.paint(g);
		}
		if (tracksShown && textData != null) {
			// Text starts at the image width even when the jacket is hidden, so a hidden jacket
			// leaves its space blank.
			int x = getImageWidth();
			for (int i = 0; i < textData.size(); i++) {
				String line = (String) textData.elementAt(i);
				// A null line is skipped but keeps its slot, so the lines after it do not move up.
				if (line != null) {
					// The baseline of line i is (i + 1) * 10: the first at y = 10, the twelfth at
					// y = 120.
					g.drawString(line, x, (i + 1) * 10);
				}
			}
		}
	}
	
	/**
	 * Prints the canvas through the main window's toolkit; nothing is printed when the user
	 * cancels the print dialog.
	 */
	public void printData() {
		PrintJob job = base.getToolkit().getPrintJob(base, base.getTitle(), null);
		if (job == null) {
			return;
		}
		Graphics g = job.getGraphics();
		if (g != null) {
			paint(g);
			g.dispose();
		}
		job.end();
	}
}
