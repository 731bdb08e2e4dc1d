/*
 * Checks the window as Main opens it. It is titled myJacket and every album button is off until an
 * album row is clicked. Dragging the jacket canvas moves its frame by the drag distance.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class MainWindowTest extends StandIn {
	@Test
	public void windowOpensWithAlbumButtonsOffUntilAnAlbumIsChosen() throws Exception {
		assertTrue(w.isShowing());
		assertEquals("myJacket", w.getTitle());
		assertFalse(w.detailButton.isEnabled() || w.downloadButton.isEnabled() || w.printButton.isEnabled()
				|| w.printWithModificationButton.isEnabled() || w.nextItemsButton.isEnabled());

		// A query alone leaves the buttons off. Only clicking a result turns on detail, download
		// and both print buttons.
		query(w, "The Testers", "Clockwork Garden");
		assertFalse(w.detailButton.isEnabled());
		click(list(w.oTabbedPane), 0, 1);
		assertTrue(w.detailButton.isEnabled() && w.downloadButton.isEnabled() && w.printButton.isEnabled()
				&& w.printWithModificationButton.isEnabled());
	}

	@Test
	public void draggingTheJacketMovesItsFrame() throws Exception {
		query(w, "The Testers", "Clockwork Garden");
		click(list(w.oTabbedPane), 0, 1);
		JacketCanvas canvas = find(w.imageFrame.getContentPane(), JacketCanvas.class, null);
		onEdt(() -> w.imageFrame.setLocation(100, 100));
		onEdt(() -> {
			// A press at (10,10) and a drag to (30,25) move by (20,15), so the frame at (100,100)
			// ends at (120,115).
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 25, 1, false));
		});
		assertEquals(new Point(120, 115), w.imageFrame.getLocation());
	}
}
