import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lets the borderless jacket frame be moved by dragging its picture: the press goes to
 * MainWindowClosure, which remembers where, and the drag to MainWindowClosure2, which moves the
 * frame by the same offset.
 */
public class DragWindowListener extends MouseAdapter {
	private MainWindowClosure pressListener = null;
	private MainWindowClosure2 dragListener = null;
	
	public DragWindowListener(MainWindow p) {
		pressListener = new MainWindowClosure(p);
		dragListener = new MainWindowClosure2(p);
	}
	
	public void mousePressed(MouseEvent me) {
		pressListener.mousePressed(me);
	}
	
	public void mouseDragged(MouseEvent me) {
		dragListener.mouseDragged(me);
	}
}
