import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GoogleSearchTest {
	MainWindow w;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		w = StandIn.openWindow();
	}

	@After
	public void tearDown() throws Exception {
		StandIn.closeAll();
	}

	@Test
	public void imageSearchListsEveryPageInOneTab() throws Exception {
		StandIn.onEdt(() -> {
			w.artistField.setText("The Testers");
			w.searchWithGoogleButton.doClick();
		});
		Object[] rows = StandIn.rows(StandIn.list(w.oTabbedPane));
		assertEquals(12, rows.length);
		assertEquals("Artist:The Testers,  Title: Final Check", rows[11]);
		StandIn.click(StandIn.list(w.oTabbedPane), 11, 1);
		assertTrue(w.imageFrame.isVisible());
	}

	@Test
	public void videoSearchListsTheMatchingVideos() throws Exception {
		StandIn.onEdt(() -> {
			w.artistField.setText("The Testers");
			w.titleField.setText("Love");
			w.searchWithYoutubeButton.doClick();
		});
		Object[] rows = StandIn.rows(StandIn.list(w.oTabbedPane));
		assertEquals(5, rows.length);
		assertEquals("Artist:The Testers,  Title: Lovesick Robot", rows[0]);
		StandIn.click(StandIn.list(w.oTabbedPane), 0, 2);
		assertEquals("http://www.youtube.com/watch?v=B000TEST01-1-2", StandIn.lastOpened());
	}
}
