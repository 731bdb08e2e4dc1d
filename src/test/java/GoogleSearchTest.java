import static org.junit.Assert.*;

import org.junit.Test;

public class GoogleSearchTest extends StandIn {
	@Test
	public void imageSearchListsEveryPageInOneTab() throws Exception {
		onEdt(() -> {
			w.artistField.setText("The Testers");
			w.searchWithGoogleButton.doClick();
		});
		Object[] rows = rows(list(w.oTabbedPane));
		assertEquals(12, rows.length);
		assertEquals("Artist:The Testers,  Title: Final Check", rows[11]);
		click(list(w.oTabbedPane), 11, 1);
		assertTrue(w.imageFrame.isVisible());
	}

	@Test
	public void videoSearchListsTheMatchingVideos() throws Exception {
		onEdt(() -> {
			w.artistField.setText("The Testers");
			w.titleField.setText("Love");
			w.searchWithYoutubeButton.doClick();
		});
		Object[] rows = rows(list(w.oTabbedPane));
		assertEquals(5, rows.length);
		assertEquals("Artist:The Testers,  Title: Lovesick Robot", rows[0]);
		// A count of 2 is a double click.
		click(list(w.oTabbedPane), 0, 2);
		assertEquals("http://www.youtube.com/watch?v=B000TEST01-1-2", lastOpened());
	}
}
