/*
 * Moves the image frame while the mouse is dragged, using the press point that
 * ImageFramePressListener stored in the window's shared origin.
 */
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ImageFrameDragListener extends MouseMotionAdapter{
	
	final MainWindow mainWindow;
	
	ImageFrameDragListener(MainWindow p){
		mainWindow = p;
	}
	
	public void mouseDragged(MouseEvent me){
		Point p = mainWindow.imageFrame.getLocation();
		
		// The frame shifts by how far the pointer moved from the press point; for example, a frame
		// at (100,100) pressed at (10,10) and dragged to (15,12) moves to (105,102).
		mainWindow.imageFrame.setLocation(p.x + me.getX() - mainWindow.origin.x, p.y + me.getY() - mainWindow.origin.y);
	}
	
}
