import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StoreLinksTest {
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

	void check(String label) throws Exception {
		StandIn.onEdt(() -> StandIn.find(w.getContentPane(), JCheckBox.class, label).doClick());
	}

	/** Shows the album and clicks the track list row that reads text. */
	void clickSong(String artist, String album, String text) throws Exception {
		StandIn.query(w, artist, album);
		StandIn.click(StandIn.list(w.oTabbedPane), 0, 1);
		JList tracks = StandIn.list(w.trackFrame.getContentPane());
		StandIn.click(tracks, Arrays.asList(StandIn.rows(tracks)).indexOf(text), 1);
	}

	@Test
	public void songClickOpensLyricsAndListsStoreLinks() throws Exception {
		check("Search with iTunes Store");
		check("Search lyrics");
		clickSong("The Testers", "Clockwork Garden", "1 Clockwork Sunrise");
		assertEquals("http://www.utamap.com/searchkasi.php?searchname=title&sortname=1&pattern=4&word=Clockwork+Sunrise&act=search",
				StandIn.lastOpened());
		JList links = StandIn.list(w.outerLinkFrame.getContentPane());
		assertEquals("For iTunes Store", w.outerLinkFrame.getTitle());
		assertEquals(Arrays.asList("Click the title name to connect to iTunes Store", "\n",
				"Title:Clockwork Sunrise, Artist:The Testers"), Arrays.asList(StandIn.rows(links)));
		StandIn.click(links, 2, 1);
		assertEquals("http://click.linksynergy.com/fs-bin/stat?id=YOUR_LINKSHARE_ID&offerid=94348&type=3&subid=0&tmpid=2192"
				+ "&RD_PARM1=http://itunes.apple.com/jp/album/B000TEST03?i=101", StandIn.lastOpened());
	}

	@Test
	public void songTheStoreLacksOffersItsSearchPage() throws Exception {
		check("Search with iTunes Store");
		clickSong("Sophie Laurent", "Minuit", "1 Rue des Fleurs");
		JList links = StandIn.list(w.outerLinkFrame.getContentPane());
		assertEquals(Arrays.asList("No result in iTunes Store", "\n", "Click to access to iTunes Store's search page"),
				Arrays.asList(StandIn.rows(links)));
		StandIn.click(links, 2, 1);
		assertTrue(StandIn.lastOpened().contains("itmsSearch?") && StandIn.lastOpened().contains("term=Sophie+Laurent"));
	}

	@Test
	public void rankingsListInCatalogueOrderAndAClickQueriesTheAlbum() throws Exception {
		StandIn.onEdt(() -> w.iTunesStoreSingleButton.doClick());
		Object[] songs = StandIn.rows(StandIn.list(w.outerLinkFrameForItunesRanking.getContentPane()));
		assertEquals("No.1 Title:Endless Love Song, Artist:Midnight Parade", songs[2]);
		assertEquals("No.5 Title:Opening Signal, Artist:The Testers", songs[6]);

		StandIn.onEdt(() -> w.iTunesStoreAlbumButton.doClick());
		JList albums = StandIn.list(w.outerLinkFrameForItunesRanking.getContentPane());
		assertEquals("No.2 Title:First Light, Artist:The Testers", StandIn.rows(albums)[3]);
		StandIn.click(albums, 3, 1);
		assertEquals(Arrays.asList("[Audio CD] Artist:The Testers,  Title: First Light"),
				Arrays.asList(StandIn.rows(StandIn.list(w.oTabbedPane))));

		StandIn.onEdt(() -> w.OriconRankingButton.doClick());
		assertEquals("http://www.oricon.co.jp/rank/", StandIn.lastOpened());
	}

	@Test
	public void moraFindsASongOnALaterPageAndReportsAnUnknownOne() throws Exception {
		StandIn.onEdt(() -> w.setUseMora(true));
		clickSong("The Testers", "Test Pattern", "1 Love");
		assertEquals(Arrays.asList("Click the title name to connect to Mora", "\n", "Title:Love, Artist:The Testers"),
				Arrays.asList(StandIn.rows(StandIn.list(w.outerLinkFrameForMora.getContentPane()))));
		StandIn.click(StandIn.list(w.trackFrame.getContentPane()), 3, 1);
		assertEquals("Title:Love, Artist:The Testers", StandIn.rows(StandIn.list(w.outerLinkFrameForMora.getContentPane()))[2]);

		clickSong("Hank Colter", "Dusty", "2 Whiskey Rain");
		assertEquals("No result in Mora", StandIn.rows(StandIn.list(w.outerLinkFrameForMora.getContentPane()))[0]);
	}

	@Test
	public void moraRankingSplitsArtistAndTitle() throws Exception {
		StandIn.onEdt(() -> w.moraSingleButton.doClick());
		assertEquals("1位：Midnight Parade : Neon Heartbeat",
				StandIn.rows(StandIn.list(w.outerLinkFrameForMoraRanking.getContentPane()))[2]);
		assertEquals("Midnight Parade", w.getLinkDataForMoraRanking()[0].getArtist());
		assertEquals("Neon Heartbeat", w.getLinkDataForMoraRanking()[0].getTitle());
	}
}
