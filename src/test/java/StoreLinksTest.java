import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StoreLinksTest extends StandIn {
	/** Shows the album, clicks the track list row that reads text and waits for the search. */
	void clickSong(String artist, String album, String text) throws Exception {
		query(w, artist, album);
		click(list(w.oTabbedPane), 0, 1);
		JList tracks = list(w.trackFrame.getContentPane());
		click(tracks, Arrays.asList(rows(tracks)).indexOf(text), 1);
		awaitSearch();
	}

	/** Waits until the searches that clicks started have shown what they found. */
	void awaitSearch() throws Exception {
		// Waits on an empty task given to the search executor, then for the working frame to hide,
		// then for an empty event-thread task. This way results posted to the event queue are in
		// place before any assertion.
		MusicListListener.searcher.submit(() -> {}).get();
		waitFor(() -> !w.underWorkingFrame.isVisible(), 10000);
		onEdt(() -> {});
	}

	/**
	 * Runs action on the event thread while the stores take requests and never answer: the window
	 * must still answer and show its working window.
	 */
	void whileStoresAreSilent(Runnable action) throws Exception {
		String port = System.getProperty("http.proxyPort");
		// answered turns true only when the event thread reaches the task queued after action,
		// which shows that action returned without blocking on the silent store.
		boolean[] answered = { false };
		// The socket is bound to loopback but never accepts, so requests sent through it connect
		// and then get no reply.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			SwingUtilities.invokeLater(action);
			SwingUtilities.invokeLater(() -> answered[0] = true);
			waitFor(() -> answered[0] && w.underWorkingFrame.isVisible(), 5000);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		awaitSearch();
	}

	@Test
	public void songClickOpensLyricsAndListsStoreLinks() throws Exception {
		check("Search with iTunes Store");
		check("Search lyrics");
		clickSong("The Testers", "Clockwork Garden", "1 Clockwork Sunrise");
		// The lyrics search carries the title with its space as a plus. The link list holds a
		// header, a blank row and the match. Its link goes through the linksynergy redirect with
		// the store URL as RD_PARM1.
		assertEquals("http://www.utamap.com/searchkasi.php?searchname=title&sortname=1&pattern=4&word=Clockwork+Sunrise&act=search",
				lastOpened());
		JList links = list(w.outerLinkFrame.getContentPane());
		assertEquals("For iTunes Store", w.outerLinkFrame.getTitle());
		assertEquals(Arrays.asList("Click the title name to connect to iTunes Store", "\n",
				"Title:Clockwork Sunrise, Artist:The Testers"), Arrays.asList(rows(links)));
		click(links, 2, 1);
		assertEquals("http://click.linksynergy.com/fs-bin/stat?id=YOUR_LINKSHARE_ID&offerid=94348&type=3&subid=0&tmpid=2192"
				+ "&RD_PARM1=http://itunes.apple.com/jp/album/B000TEST03?i=101", lastOpened());

		// A Japanese artist and title must come back intact in the link row.
		clickSong("山田太郎", "春の歌", "2 春の歌");
		assertEquals("Title:春の歌, Artist:山田太郎", rows(list(w.outerLinkFrame.getContentPane()))[2]);
	}

	@Test
	public void theWindowAnswersWhileTheStoresAreSilent() throws Exception {
		check("Search with iTunes Store");
		query(w, "The Testers", "Clockwork Garden");
		click(list(w.oTabbedPane), 0, 1);
		// Track row 3 is clicked while the stores stay silent.
		whileStoresAreSilent(clicking(list(w.trackFrame.getContentPane()), 3, 1));
	}

	@Test
	public void songTheStoreLacksOffersItsSearchPage() throws Exception {
		check("Search with iTunes Store");
		// With no match, the third row opens the store's search page instead, with the artist as
		// the term.
		clickSong("Sophie Laurent", "Minuit", "1 Rue des Fleurs");
		JList links = list(w.outerLinkFrame.getContentPane());
		assertEquals(Arrays.asList("No result in iTunes Store", "\n", "Click to access to iTunes Store's search page"),
				Arrays.asList(rows(links)));
		click(links, 2, 1);
		assertTrue(lastOpened().contains("itmsSearch?") && lastOpened().contains("term=Sophie+Laurent"));
	}

	@Test
	public void rankingsListInCatalogueOrderAndAClickQueriesTheAlbum() throws Exception {
		// Ranking rows start after two heading rows, so No.1 is row 2 and No.5 is row 6. Clicking
		// an album ranking row queries that album into the result tabs.
		onEdt(() -> w.iTunesStoreSingleButton.doClick());
		awaitSearch();
		Object[] songs = rows(list(w.outerLinkFrameForItunesRanking.getContentPane()));
		assertEquals("No.1 Title:Endless Love Song, Artist:Midnight Parade", songs[2]);
		assertEquals("No.5 Title:Opening Signal, Artist:The Testers", songs[6]);

		onEdt(() -> w.iTunesStoreAlbumButton.doClick());
		awaitSearch();
		JList albums = list(w.outerLinkFrameForItunesRanking.getContentPane());
		assertEquals("No.2 Title:First Light, Artist:The Testers", rows(albums)[3]);
		click(albums, 3, 1);
		assertEquals(Arrays.asList("[Audio CD] Artist:The Testers,  Title: First Light"),
				Arrays.asList(rows(list(w.oTabbedPane))));

		// The Oricon button opens its page directly, so there is no search to await.
		onEdt(() -> w.OriconRankingButton.doClick());
		assertEquals("http://www.oricon.co.jp/rank/", lastOpened());
	}

	@Test
	public void moraFindsASongOnALaterPageAndReportsAnUnknownOne() throws Exception {
		// Mora is turned on through the window's setter. A song found only on a later Mora page
		// still gets its link row, and an unknown song gives "No result in Mora".
		onEdt(() -> w.setUseMora(true));
		clickSong("The Testers", "Test Pattern", "1 Love");
		assertEquals(Arrays.asList("Click the title name to connect to Mora", "\n", "Title:Love, Artist:The Testers"),
				Arrays.asList(rows(list(w.outerLinkFrameForMora.getContentPane()))));
		click(list(w.trackFrame.getContentPane()), 3, 1);
		awaitSearch();
		assertEquals("Title:Love, Artist:The Testers", rows(list(w.outerLinkFrameForMora.getContentPane()))[2]);

		clickSong("Hank Colter", "Dusty", "2 Whiskey Rain");
		assertEquals("No result in Mora", rows(list(w.outerLinkFrameForMora.getContentPane()))[0]);

		clickSong("山田太郎", "春の歌", "2 春の歌");
		assertEquals("Title:春の歌, Artist:山田太郎", rows(list(w.outerLinkFrameForMora.getContentPane()))[2]);
	}

	@Test
	public void moraRankingSplitsArtistAndTitle() throws Exception {
		// Mora ranking rows read "1位：artist : title". The link data keeps artist and title apart,
		// and clicking the row queries that single.
		onEdt(() -> w.moraSingleButton.doClick());
		awaitSearch();
		assertEquals("1位：Midnight Parade : Neon Heartbeat",
				rows(list(w.outerLinkFrameForMoraRanking.getContentPane()))[2]);
		assertEquals("Midnight Parade", w.getLinkDataForMoraRanking()[0].getArtist());
		assertEquals("Neon Heartbeat", w.getLinkDataForMoraRanking()[0].getTitle());
		click(list(w.outerLinkFrameForMoraRanking.getContentPane()), 2, 1);
		assertEquals(Arrays.asList("[Single] Artist:Midnight Parade,  Title: Neon Heartbeat"), Arrays.asList(rows(list(w.oTabbedPane))));
	}
}
