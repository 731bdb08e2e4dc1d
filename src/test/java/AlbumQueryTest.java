import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Test;

public class AlbumQueryTest extends StandIn {
	JList tab(int index) {
		return list((java.awt.Container) w.oTabbedPane.getComponentAt(index));
	}

	List<Object> trackRows() {
		return Arrays.asList(rows(list(w.trackFrame.getContentPane())));
	}

	@Test
	public void artistQueryListsPagesInTabsAndEachTabKeepsItsAlbum() throws Exception {
		query(w, "the testers", "");
		assertEquals(1, w.oTabbedPane.getTabCount());
		Object[] rows = rows(tab(0));
		// The first page lists ten albums, and an enabled next-items button means a further page
		// exists.
		assertEquals(10, rows.length);
		assertEquals("[Audio CD] Artist:The Testers,  Title: First Light", rows[0]);
		assertTrue(w.nextItemsButton.isEnabled());

		// Fetching the next page opens a second tab and selects it. Its two albums are the last,
		// so the button turns off.
		onEdt(() -> w.nextItemsButton.doClick());
		assertEquals(2, w.oTabbedPane.getTabCount());
		assertEquals(1, w.oTabbedPane.getSelectedIndex());
		assertEquals(Arrays.asList("[Audio CD] Artist:The Testers,  Title: Glass Arcade",
				"[Audio CD] Artist:The Testers,  Title: Final Check"), Arrays.asList(rows(tab(1))));
		assertFalse(w.nextItemsButton.isEnabled());

		// A click count of 1 shows that row's tracks. Returning to tab 1 must bring back
		// "Checklist", so each tab keeps the album last clicked in it.
		click(tab(1), 1, 1);
		assertTrue(trackRows().contains("1 Checklist"));
		onEdt(() -> w.oTabbedPane.setSelectedIndex(0));
		click(tab(0), 0, 1);
		assertTrue(trackRows().contains("1 Opening Signal"));
		onEdt(() -> w.oTabbedPane.setSelectedIndex(1));
		assertTrue(trackRows().contains("1 Checklist"));
	}

	@Test
	public void closedTrackFrameReopensWhereTheUserLeftIt() throws Exception {
		query(w, "The Testers", "");
		click(tab(0), 0, 1);
		// Sending WINDOW_CLOSING after the move makes the window store the frame's position and
		// drop the frame, hence the null; the next album's frame opens at 700, 650.
		onEdt(() -> {
			w.trackFrame.setLocation(700, 650);
			w.trackFrame.dispatchEvent(new WindowEvent(w.trackFrame, WindowEvent.WINDOW_CLOSING));
		});
		assertNull(w.trackFrame);
		click(tab(0), 1, 1);
		assertEquals(new Point(700, 650), w.trackFrame.getLocation());
	}

	@Test
	public void enterInAFieldAsksTheChosenSite() throws Exception {
		// The site box starts disabled until its check box is ticked. Enter in the title field
		// queries as the Get button does, and a double click (count 2) is expected to open
		// amazon.de for site index 2.
		JComboBox sites = find(w.getContentPane(), JComboBox.class, null);
		assertFalse(sites.isEnabled());
		check("Change inquire target");
		assertTrue(sites.isEnabled());
		onEdt(() -> {
			sites.setSelectedIndex(2);
			w.titleField.setText("Final Check");
			w.titleField.postActionEvent();
		});
		click(tab(0), 0, 2);
		assertEquals("http://www.amazon.de/dp/B000TEST12", lastOpened());
	}

	@Test
	public void albumSoldOnAnotherSiteOnlyIsFoundThere() throws Exception {
		// After this query the current inquire target reads ecs.amazonaws.com and one album is
		// listed.
		query(w, "Hank Colter", "");
		assertEquals("ecs.amazonaws.com", w.getCurrentInquireTargetURL());
		assertEquals(1, tab(0).getModel().getSize());
	}

	@Test
	public void emptyQueryGivesNoTabAndEmptyFrames() throws Exception {
		// An empty query gives no tab, a visible image frame, "No track data" in the track frame
		// and a disabled detail button.
		query(w, "", "");
		assertEquals(0, w.oTabbedPane.getTabCount());
		assertTrue(w.imageFrame.isVisible());
		assertEquals("No track data", find(w.trackFrame.getContentPane(), JTextArea.class, null).getText());
		assertFalse(w.detailButton.isEnabled());
	}

	@Test
	public void twoDiscAlbumShowsDiscRowsAndItsDetailPage() throws Exception {
		// Each disc's block repeats artist and album, then a blank row and a "Disc n" header. The
		// double click opens the detail URL ending in the album's ID.
		query(w, "The Testers", "Double Exposure");
		click(tab(0), 0, 2);
		assertEquals(Arrays.asList("The Testers", "Double Exposure", "\n", "Disc 1", "1 Darkroom", "2 Flashbulb",
				"3 Silver Print", "The Testers", "Double Exposure", "\n", "Disc 2", "1 Negative Space",
				"2 Double Exposure", "3 Fade to White"), trackRows());
		assertTrue(w.imageFrame.isVisible());
		assertEquals(w.getCurrentDetailURL(), lastOpened());
		assertTrue(lastOpened().endsWith("B000TEST06"));
	}

	@Test
	public void albumWithNoTrackListOpensNoSongTitles() throws Exception {
		// With no track list, the no-title frame opens, and its third row opens a search whose URL
		// carries term=Kate+Morrow.
		query(w, "Kate Morrow", "Quiet Rooms");
		click(tab(0), 0, 1);
		assertTrue(w.noTitleFromAWSFrame.isVisible());
		click(list(w.noTitleFromAWSFrame.getContentPane()), 2, 1);
		assertTrue(lastOpened().contains("term=Kate+Morrow"));
	}

	@Test
	public void dragBoxPreparesAFileHoldingTheServedJacket() throws Exception {
		query(w, "The Testers", "Echo Chamber");
		click(tab(0), 0, 1);
		onEdt(() -> find(w.getContentPane(), JCheckBox.class, "Save jacket by drag and drop").doClick());
		assertSame(w.ddImagefile, w.dragListener.getFile());
		byte[] served;
		try (InputStream in = new URL("http://ecx.images-amazon.com/images/I/B000TEST08._SL500_.jpg").openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(w.ddImagefile.toPath()));
	}
}
