/*
 * Runs the iTunes-following thread against a now-playing text file named by the itunes.nowplaying
 * property; play writes the artist and album to it as two lines. Each test points the property at
 * a fresh temp file. stopThread clears the thread's loop flag, so its loop ends after the test.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WithiTunesTest extends StandIn {
	File nowPlaying;

	@Before
	public void nothingPlays() throws Exception {
		nowPlaying = File.createTempFile("nowplaying", ".txt");
		nowPlaying.deleteOnExit();
		System.setProperty("itunes.nowplaying", nowPlaying.getPath());
	}

	@After
	public void stopThread() {
		if (w.currentiTunesThread != null) {
			w.currentiTunesThread.setLoopFlag(false);
		}
	}

	void play(String artist, String album) throws Exception {
		Files.write(nowPlaying.toPath(), Arrays.asList(artist, album), StandardCharsets.UTF_8);
	}

	/**
	 * True once the track frame is visible and lists that album among its rows.
	 */
	boolean shows(String album) {
		return w.trackFrame != null && w.trackFrame.isVisible()
				&& Arrays.asList(rows(list(w.trackFrame.getContentPane()))).contains(album);
	}

	@Test
	public void followsThePlayingTrackUntilTurnedOff() throws Exception {
		play("The Testers", "Orange Skyline");
		check("With iTunes");
		waitFor(() -> shows("Orange Skyline"), 10000);
		assertEquals("The Testers", w.artistField.getText());
		assertEquals("Orange Skyline", w.titleField.getText());
		assertTrue(w.imageFrame.isVisible());

		play("山田太郎", "春の歌");
		waitFor(() -> shows("春の歌"), 10000);

		WithiTunesThread thread = w.currentiTunesThread;
		// Unchecking "With iTunes" turns following off, and the old thread must end within 5
		// seconds.
		check("With iTunes");
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void albumAmazonLacksListsGooglesImagesWhenGoogleIsAlsoUsed() throws Exception {
		check("With iTunes");
		// The box is built but left out of the window's panels, so it is clicked as its field.
		onEdt(() -> w.iTunesWithGoogleCheckBox.doClick());
		play("Midnight Parade", "Avenue Neon");
		// The check box is clicked as a field. Amazon finds nothing for this album, so the single
		// tab fills with Google's result once item 0 is shown.
		waitFor(() -> w.oTabbedPane.getTabCount() == 1 && w.currentItemIndex == 0, 10000);
		assertEquals(Arrays.asList("Artist:Midnight Parade,  Title: Neon Avenue"),
				Arrays.asList(rows(list(w.oTabbedPane))));
	}

	@Test
	public void manyJacketsShowsTheNextAlbumAfterTheInterval() throws Exception {
		check("With iTunes");
		check("Show many jackets");
		play("The Testers", "");
		// With many jackets on, the thread moves to the next album only after 10 + interval
		// seconds, hence the longer second wait.
		waitFor(() -> shows("First Light"), 10000);
		waitFor(() -> shows("Paper Satellites"), 15000);
	}

	@Test
	public void intervalRoundsHalfUpAndIsNeverNegative() throws Exception {
		// Each pair is field text and the expected interval. 2.5 rounds up to 3 and 2.4 down to 2.
		// Non-numeric or empty text gives 0, and a negative value gives 0.
		String[][] cases = { { "2.5", "3" }, { "2.4", "2" }, { "abc", "0" }, { "", "0" }, { "-2.7", "0" }, { "12", "12" } };
		for (String[] c : cases) {
			onEdt(() -> w.intervalField.setText(c[0]));
			assertEquals(c[0], Integer.parseInt(c[1]), w.getIntervalTime());
		}
	}
}
