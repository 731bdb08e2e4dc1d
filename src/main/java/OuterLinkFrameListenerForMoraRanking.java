import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener of the Mora ranking frame: when the user closes the frame, its place is remembered so the next one opens
 * there, and the window lets it go.
 */
public class OuterLinkFrameListenerForMoraRanking extends WindowAdapter {
	private MainWindow mainWindow = null;		/* メインフレーム */
	
	public OuterLinkFrameListenerForMoraRanking(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}
	
	public void windowClosing(WindowEvent e) {
		Rectangle rectangle = e.getWindow().getBounds();
		// Reached only by a user close request, not by a dispose from code. The position is stored
		// before the window clears the frame.
		mainWindow.setOuterLinkFramePositionForMoraRanking((int) rectangle.getX(), (int) rectangle.getY());
		mainWindow.clearCurrentOuterLinkFrameForMoraRanking();
	}
	
}
