/*
 * Paints a PrintCanvas into a 320 by 160 white image and counts the non-white pixels in each half.
 * The jacket must fill the left half only when it is shown, and the text must ink the right half
 * only when the track list is shown.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

public class PrintCanvasTest extends StandIn {

	/** Paints the canvas, set up as printData sets it, into an image on a white page. */
	BufferedImage paint(MainWindow w, boolean jacketShown, boolean tracksShown) throws Exception {
		PrintCanvas canvas = new PrintCanvas(w, jacketShown, tracksShown);
		canvas.setLargeImageInfo(new URL("http://ecx.images-amazon.com/images/I/B000TEST03._SL160_.jpg"), 160, 160);
		canvas.getImage();
		// The canvas is twice the 160-pixel jacket wide, so the text starts at x = 160 and the
		// page splits into a jacket half and a text half.
		canvas.setSize(canvas.getImageWidth() * 2, canvas.getImageHeight());
		Vector text = new Vector();
		// Twelve lines of wide capitals, one every 10 px, reach y = 120 and give the text half
		// plenty of ink.
		for (int i = 0; i < 12; i++) {
			text.add("MMMMMMMMMMMMMMMM");
		}
		canvas.setTextData(text);
		BufferedImage page = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		Graphics g = page.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 320, 160);
		g.setColor(Color.BLACK);
		canvas.paint(g);
		g.dispose();
		return page;
	}

	/**
	 * Counts pixels in columns fromX up to, but not including, toX whose RGB, with alpha masked
	 * off, is not pure white.
	 */
	static int inked(BufferedImage page, int fromX, int toX) {
		int count = 0;
		for (int x = fromX; x < toX; x++) {
			for (int y = 0; y < page.getHeight(); y++) {
				if ((page.getRGB(x, y) & 0xffffff) != 0xffffff) count++;
			}
		}
		return count;
	}

	@Test
	public void jacketAtTheLeftTextAtTheRightEachLeftOutWhenHidden() throws Exception {
		BufferedImage both = paint(w, true, true);
		// More than 160 * 150 = 24000 of the square's 25600 pixels inked means the jacket covers
		// nearly all of it.
		assertTrue(inked(both, 0, 160) > 160 * 150);
		assertTrue(inked(both, 160, 320) > 100);

		BufferedImage jacketOnly = paint(w, true, false);
		assertEquals(0, inked(jacketOnly, 160, 320));
		assertTrue(inked(jacketOnly, 0, 160) > 160 * 150);

		BufferedImage textOnly = paint(w, false, true);
		assertEquals(0, inked(textOnly, 0, 160));
		assertTrue(inked(textOnly, 160, 320) > 100);
	}
}
