import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lets the borderless jacket frame be moved by dragging its picture: the press goes to
 * ImageFramePressListener, which remembers where, and the drag to ImageFrameDragListener, which
 * moves the frame by the same offset.
 */
public class DragWindowListener extends MouseAdapter {
	private ImageFramePressListener pressListener = null;
	private ImageFrameDragListener dragListener = null;
	
	public DragWindowListener(MainWindow p) {
		// Both helpers share the window's origin point. The press writes it and the drag reads it.
		pressListener = new ImageFramePressListener(p);
		dragListener = new ImageFrameDragListener(p);
	}
	
	public void mousePressed(MouseEvent me) {
		pressListener.mousePressed(me);
	}
	
	public void mouseDragged(MouseEvent me) {
		dragListener.mouseDragged(me);
	}
}
