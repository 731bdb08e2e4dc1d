/*
 * Stores the pointer's press position in the window's shared origin, which ImageFrameDragListener
 * then subtracts on every drag event.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImageFramePressListener extends MouseAdapter{
	final MainWindow mainWindow;
	
	ImageFramePressListener(MainWindow p){
		mainWindow = p;
	}
	
	public void mousePressed(MouseEvent me)
	{
		mainWindow.origin.x = me.getX();
		mainWindow.origin.y = me.getY();
	}
}
