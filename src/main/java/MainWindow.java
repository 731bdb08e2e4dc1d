/*
 * Builds and runs the main Swing window of a jacket-and-track lookup tool. init picks a Japanese
 * or English label set from the default locale, lays out the query fields, buttons and check
 * boxes, and wires each to a listener object that calls back into this class. Search results
 * arrive as ResultStocker arrays through setDiscInf or setDiscInfForSameCondition. Each array
 * becomes one numbered tab and one entry in stockerForResultStocker, with a parallel entry in
 * currentIndexInResultStocker that remembers the chosen item. Choosing an item calls showTarget,
 * which refills reusable jacket and track frames, and the print, save and drag actions read that
 * same tab and item index. Link results from the store searches and rankings become
 * LinkDataStocker arrays shown in their own reusable list frames, whose last positions are kept in
 * the paired X/Y fields.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MainWindow extends JFrame {
	/**
	 * Japanese label and message texts, one for each unprefixed field further down. init copies
	 * this j_ set into those fields when its locale test picks Japanese, and the e_ set that
	 * follows otherwise. A new label needs a j_ string, an e_ string and one assignment in each
	 * branch of init, or the unprefixed field stays null in one of the two languages.
	 */
	String j_artistLabelName = new String("アーティスト："); // Name of
																// Artist
																// JLabel
																// (Japanese)
	String j_titleLabelName = new String("タイトル：　　"); // Name of Title
																	// JLabel
																	// (Japanese)
	String j_getButtonLabelName = new String("新規問い合わせ"); // Name of Get
																		// JButton
																		// (Japanese)
	String j_endButtonLabelName = new String("終了"); // Name of End
																// JButton
																// (Japanese)
	String j_previousAlbumButtonLabelName = new String("前のアルバム"); // Name
																				// of
																				// Previous
																				// Album
																				// JButton
																				// (Japanese)
	String j_nextAlbumButtonLabelName = new String("次のアルバム"); // Name of
																			// Next
																			// Album
																			// JButton
																			// (Japanese)
	String j_nextItemsButtonLabelName = new String("残りのデータ獲得"); // Name
																				// of
																				// Get
																				// Next
																				// Items
																				// JButton
																				// (Japanese)
	String j_itemNumberLabelName = new String("No. "); // Name of Item
																// Number JLabel
																// (Japanese)
	String j_detailButtonLabelName = new String("詳細表示"); // Name of
																	// Detail
																	// JButton
																	// (Japanese)
	String j_showJacketLabelName = new String("ジャケット表示"); // Name of
																		// Image
																		// JCheckBox
																		// (Japanese)
	String j_showTrackLabelName = new String("曲名表示"); // Name of Track
																	// JCheckBox
																	// (Japanese)
	String j_showInputAreaLabelName = new String("入力領域表示"); // Name of
																		// Input
																		// Area
																		// JCheckBox
																		// (Japanese)
	String j_showInquireTargetLabelName = new String("問い合わせ先変更"); // Name
																					// of
																					// Inquire
																					// Target
																					// JCheckBox
																					// (Japanese)
	String j_downloadButtonLabelName = new String("ジャケット保存"); // Name of
																			// Download
																			// JButton
																			// (Japanese)
	String j_printButtonLabelName = new String("印刷"); // Name of Print
																// JButton
																// (Japanese)
	String j_withiTunesLabelName = new String("iTunesと連動"); // Name of JCheckBox
																		// for
																		// working
																		// with
																		// iTunes
																		// (Japanese)
	String j_noTrackData = new String("曲名情報なし"); // Name of No Track
																// Data (Japanese)
	String j_searchWithGoogleButtonLabelName = new String("イメージ検索"); // Name
																					// of
																					// Search
																					// image
																					// JButton
																					// (Japanese)
	String j_changeImageLabelName = new String("複数ジャケット表示"); // Name of
																				// multiple
																				// jacket
																				// JCheckBox
																				// (Japanese)
	String j_intervalLabelName = new String("間隔(秒):10+"); // Name of
																	// interval
																	// label
																	// (Japanese)
	String j_lyricsSearchTargetLabelName = new String("歌詞検索サイト:"); // Name
																				// of
																				// lyrics
																				// search
																				// target
																				// label
																				// (Japanese)
	String j_useYahooAndItunesLabelName = new String("iTunes Storeで検索"); // Name
																					// of
																					// searching
																					// from
																					// iTunes
																					// Store
																					// JCheckBox
																					// (Japanese)
	String j_musicTitleSelectionOperationLabelName = new String(
			"曲名リスト内で曲名をクリックした時に行われる処理:"); // Operations
																// when
																// selecting
																// a
																// music
																// title
																// name
																// (Japanese)
	String j_useLyricsSearchLabelName = new String("歌詞を検索"); // Name of
																			// searching
																			// lyrics
																			// JCheckBox
																			// (Japanese)
	String j_useMoraLabelName = new String("Moraで検索"); // Name of
																// searching from
																// Mora
																// JCheckBox
																// (Japanese)
	String j_outerLinkMsg = new String(
			"曲名をクリックするとiTunes Storeに接続します"); // Msg before outer links
																// (Japanese)
	String j_outerLinkMsg2 = new String("iTunes Storeでは検索できませんでした"); // Msg
																		// when
																		// the
																		// result
																		// from
																		// iTunes
																		// Store
																		// is
																		// null
																		// (Japanese)
	String j_outerLinkMsg3 = new String(
			"ここをクリックするとiTunes Storeの検索ページにアクセスします"); // Msg when the
																	// result
																	// from
																	// iTunes
																	// Store is
																	// null
																	// (Japanese)
	String j_titleLabelName2 = new String("タイトル："); // Label of Title
																// JLabel
																// (Japanese)
	String j_outerLinkMsgForMora = new String(
			"曲名をクリックするとMoraに接続します"); // Msg before outer links (Japanese)
	/**
	 * Shown with j_outerLinkMsgForMora3 by setOuterLinkBodyForMora in place of the keyword rows
	 * whenever parseResultForMora is null or empty.
	 */
	String j_outerLinkMsgForMora2 = new String("Moraでは検索できませんでした"); // Msg
																					// when
																					// the
																					// result
																					// from
																					// Mora
																					// is
																					// null
																					// (Japanese)
	String j_outerLinkMsgForMora3 = new String(
			"ここをクリックするとMoraにアクセスします"); // Msg when the result from Mora is
														// null (Japanese)
	String j_jacketFrameLabel = new String("Jacket"); // Jacket frame title
															// (Japanese)
	String j_titleFrameLabel = new String("Title"); // Title frame title
															// (Japanese)
	String j_outerLinkMsgForMoraRanking = new String(
			"ランキング曲をクリックすると検索します"); // Msg before outer links (Japanese)
	/**
	 * Check box label for the option read back through getUseMoraRanking; the box itself is
	 * created in init and handed to ShowCheckBoxItemListener.
	 */
	String j_useMoraRankingLabelName = new String(
			"Moraでの検索時にMoraシングルランキングも表示する"); // Name
																// of
																// using
																// MoraRanking,
																// label
																// of
																// JCheckBox
																// (Japanese)
	String j_getFromMoraLabel = new String("Mora"); // Title of MoraRanking
															// frame (Japanese)
	String j_moraSingleRankingLabel = new String("シングル"); // Item name of
																		// Mora
																		// single
																		// ranking
																		// (Japanese)
	String j_moraAlbumRankingLabel = new String("アルバム"); // Item name of
																	// Mora album
																	// ranking
																	// (Japanese)
	String j_underWorkingLabel = new String("検索中"); // Msg under searching
																// Ranking (Japanese)
	String j_getFromItunesLabel = new String("iTunes Store"); // Label of
																		// iTunes
																		// Store
																		// Ranking
																		// (Japanese)
	String j_iTunesSingleRankingLabel = new String("シングル"); // Item name of
																		// iTunes
																		// Store
																		// single
																		// ranking
																		// (Japanese)
	String j_iTunesAlbumRankingLabel = new String("アルバム"); // Item name of
																		// iTunes
																		// Store
																		// album
																		// ranking
																		// (Japanese)
	String j_outerLinkMsgForItunesRanking = new String(
			"ランキング曲をクリックすると検索します"); // Msg before outer links (Japanese)
	/**
	 * Heading placed in the third column of the second row of bPanel6, above the ranking buttons
	 * that init adds to the rows below it.
	 */
	String j_showRankingLabel = new String("ランキング情報"); // Title of
																// Ranking label
																// (Japanese)
	String j_NoTitleFromAWSMsg1 = new String("曲名情報を得られませんでした"); // Msg
																					// of
																					// NoTitleFromAWS
																					// (Japanese)
	String j_NoTitleFromAWSMsg2 = new String(
			"ここをクリックするとiTunes Storeの検索ページにアクセスします"); // Msg of NoTitleFromAWS
																		// (Japanese)
	String j_NoTitleFromAWSMsg3 = new String("ここをクリックするとMoraにアクセスします"); // Msg
																						// of
																						// NoTitleFromAWS
																						// (Japanese)
	String j_getFromOriconLabel = new String("オリコン"); // Title of Oricon
																	// Ranking
																	// (Japanese)
	String j_oriconRankingLabel = new String("シングル/アルバム"); // Name of
																			// Oricon
																			// ranking
																			// JButton
																			// (Japanese)
	String j_withiTunesWithGoogleLabelName = new String("Googleも利用する"); // Name
																					// of
																					// Google
																					// JCheckBox
																					// (Japanese)
	String j_youTubeSearchLabelName = new String("動画検索"); // Name of Search
																	// video
																	// JButton
																	// (Japanese)
	String j_screensaverLabelName = new String("スクリーンセーバーモードで動作"); // Name
																					// of
																					// running
																					// as
																					// screensaver
																					// JCheckBox
																					// (Japanese)
	String j_jacketDragLabelName = new String("ドラッグでジャケット保存"); // Name
																				// of
																				// drag
																				// operation
																				// JCheckBox
																				// (Japanese)

	String e_artistLabelName = new String("Artist:"); // Name of Artist
																// JLabel
																// (English)
	String e_titleLabelName = new String("Title: "); // Name of Title
															// JLabel (English)
	String e_getButtonLabelName = new String("New query"); // Name of Get
																	// JButton
																	// (English)
	String e_endButtonLabelName = new String("End"); // Name of End
															// JButton
															// (English)
	String e_previousAlbumButtonLabelName = new String(
			"Previous Album"); // Name of Previous Album JButton (English)
	String e_nextAlbumButtonLabelName = new String("Next Album"); // Name
																			// of
																			// Next
																			// Album
																			// JButton
																			// (English)
	String e_nextItemsButtonLabelName = new String(
			"Get the rest data"); // Name of Get Next Items JButton (English)
	String e_itemNumberLabelName = new String("Item No. "); // Name of
																	// Item
																	// Number
																	// JLabel
																	// (English)
	String e_detailButtonLabelName = new String("Show detail"); // Name
																		// of
																		// Detail
																		// JButton
																		// (English)
	String e_showJacketLabelName = new String("Show Jacket"); // Name of
																		// Image
																		// JCheckBox
																		// (English)
	String e_showTrackLabelName = new String("Show Tracks"); // Name of
																	// Track
																	// JCheckBox
																	// (English)
	String e_showInputAreaLabelName = new String("Show input area"); // Name
																			// of
																			// Input
																			// Area
																			// JCheckBox
																			// (English)
	String e_showInquireTargetLabelName = new String(
			"Change inquire target"); // Name of Inquire Target JCheckBox
										// (English)
	String e_downloadButtonLabelName = new String("Save jacket"); // Name
																			// of
																			// Download
																			// JButton
																			// (English)
	String e_printButtonLabelName = new String("Print"); // Name of Print
																// JButton
																// (English)
	String e_withiTunesLabelName = new String("With iTunes"); // Name of
																		// iTunes
																		// JCheckBox
																		// (English)
	String e_noTrackData = new String("No track data"); // Name of No
																// Tack Data
																// (English)
	String e_searchWithGoogleButtonLabelName = new String("Search image"); // Name
																					// of
																					// Search
																					// image
																					// JButton
																					// (English)
	String e_changeImageLabelName = new String("Show many jackets"); // Name
																			// of
																			// multiple
																			// jacket
																			// JCheckBox
																			// (English)
	String e_intervalLabelName = new String("Interval(sec):10+"); // Name
																			// of
																			// Interval
																			// time
																			// JLabel
																			// (English)
	String e_lyricsSearchTargetLabelName = new String(
			"Target site to search lyrics:"); // Name of lyrics search target
												// JLabel (English)
	String e_useYahooAndItunesLabelName = new String(
			"Search with iTunes Store"); // Name of searching from iTunes
											// Store, JCheckBox (English)
	String e_musicTitleSelectionOperationLabelName = new String(
			"Operations when you click the title in title list window:"); // Operations
																			// when
																			// selecting
																			// a
																			// music
																			// title
																			// name
																			// (English)
	String e_useLyricsSearchLabelName = new String("Search lyrics"); // Name
																			// of
																			// searching
																			// lyrics
																			// JCheckBox
																			// (English)
	String e_useMoraLabelName = new String("Search with mora"); // Name
																		// of
																		// searching
																		// from
																		// Mora
																		// JCheckBox
																		// (English)
	String e_outerLinkMsg = new String(
			"Click the title name to connect to iTunes Store"); // Msg before
																// outer links
																// (English)
	String e_outerLinkMsg2 = new String(
			"No result in iTunes Store");
	/**
	 * After init copies it into outerLinkMsg3, this is the last row of the store link frame when
	 * there are no results, and it is also what getNoDataInItunesStoreMsg returns.
	 */
	String e_outerLinkMsg3 = new String(
			"Click to access to iTunes Store\'s search page");
	/**
	 * Prefix used when the setResultFrom... methods build a keyword: titleLabelName2 + title + ",
	 * " + artistLabelName + artist, for example "Title:Foo, Artist:Bar" with English labels.
	 */
	String e_titleLabelName2 = new String("Title:"); // Label of Title
															// JLabel (English)
	String e_outerLinkMsgForMora = new String(
			"Click the title name to connect to Mora");// Msg before outer links
														// (English)
	String e_outerLinkMsgForMora2 = new String(
			"No result in Mora"); // Msg when the result from Mora is null
									// (English)
	String e_outerLinkMsgForMora3 = new String(
			"Click to access to Mora"); // Msg when the result from Mora is
											// null (English)
	String e_jacketFrameLabel = new String("Jacket"); // Jacket frame
																// title
																// (English)
	String e_titleFrameLabel = new String("Title"); // Title frame title
															// (English)
	String e_outerLinkMsgForMoraRanking = new String(
			"Click the title to send query");// Msg before outer links (English)
	String e_useMoraRankingLabelName = new String(
			"Show Mora single ranking when searching with Mora"); // Name of
																	// using
																	// MoraRanking,
																	// label of
																	// JCheckBox
																	// (English)
	String e_getFromMoraLabel = new String("From Mora"); // Title of
																// Mora Ranking
																// frame
																// (English)
	String e_moraSingleRankingLabel = new String("Single"); // Item name
																	// of Mora
																	// single
																	// ranking
																	// (English)
	String e_moraAlbumRankingLabel = new String("Album"); // Item name of
																	// Mora album
																	// ranking
																	// (English)
	String e_underWorkingLabel = new String("Under searching"); // Msg
																		// under
																		// searching
																		// Ranking
																		// (English)
	String e_getFromItunesLabel = new String("From iTunes Store"); // Label
																			// of
																			// iTunes
																			// Store
																			// Ranking
																			// (English)
	String e_iTunesSingleRankingLabel = new String("Single"); // Item
																		// name
																		// of
																		// iTunes
																		// Store
																		// single
																		// ranking
																		// (English)
	String e_iTunesAlbumRankingLabel = new String("Album"); // Item name
																	// of iTunes
																	// Store
																	// album
																	// ranking
																	// (English)
	String e_outerLinkMsgForItunesRanking = new String(
			"Click the title to send query");// Msg before outer links (English)
	String e_showRankingLabel = new String("Show ranking"); // Title of
																	// Ranking
																	// label
																	// (English)
	String e_NoTitleFromAWSMsg1 = new String("No song titles"); // Msg
																		// of
																		// NoTitleFromAWS
																		// (English)
	String e_NoTitleFromAWSMsg2 = new String(
			"Click to access to iTunes Store\'s search page"); // Msg of
																// NoTitleFromAWS
																// (English)
	String e_NoTitleFromAWSMsg3 = new String(
			"Click to access to Mora"); // Msg of NoTitleFromAWS (English)
	String e_getFromOriconLabel = new String("From Oricon"); // Title of
																	// Oricon
																	// Ranking
																	// (English)
	String e_oriconRankingLabel = new String("Single/Album"); // Name of
																		// Oricon
																		// ranking
																		// JButton
																		// (English)
	String e_withiTunesWithGoogleLabelName = new String(
			"Use Google also"); // Name of Google JCheckBox (English)
	String e_youTubeSearchLabelName = new String("Search video"); // Name
																			// of
																			// Search
																			// video
																			// JButton
																			// (English)
	String e_screensaverLabelName = new String("Like screen saver"); // Name
																			// of
																			// running
																			// as
																			// screensaver
																			// JCheckBox
																			// (English)
	String e_jacketDragLabelName = new String(
			"Save jacket by drag and drop"); // Name of drag operation
												// JCheckBox (English)

	String artistLabelName = null; // Name of artist JLabel
	/**
	 * The unprefixed fields hold the label set chosen by init and are null until it runs. init
	 * assigns them before it creates any component that reads them, so that order has to be kept.
	 */
	String titleLabelName = null; // Name of Title JLabel
	String getButtonLabelName = null; // Name of Get JButton
	String endButtonLabelName = null; // Name of End JButton
	String previousAlbumButtonLabelName = null; // Name of Previous Album
														// JButton
	String nextAlbumButtonLabelName = null; // Name of Next Album JButton
	String nextItemsButtonLabelName = null; // Name of Get Next Items
													// JButton
	String itemNumberLabelName = null; // Name of Item Number JLabel
	String detailButtonLabelName = null; // Name of Detail JButtcn
	String showJacketLabelName = null; // Name of Image JCheckBox
	String showTrackLabelName = null; // Name of Track JCheckBox
	String showInputAreaLabelName = null; // Name of Input Area
													// JCheckBox
	String showInquireTargetLabelName = null; // Name of Inquire Target
														// JCheckBox
	String downloadButtonLabelName = null; // Name of Download JButton
	String printButtonLabelName = null; // Name of Print JButton
	String withiTunesLabelName = null; // Name of iTunes JCheckBox
	/**
	 * The only text written into the track frame by showNoTarget.
	 */
	String noTrackData = null; // Name of No Track Data
	String searchWithGoogleButtonLabelName = null; // Name of Search
															// image JButton
	String changeImageLabelName = null; // Name of changing image
												// JCheckBox
	String intervalLabelName = null; // Name of interval JLabel
	String lyricsSearchTargetLabelName = null; // Name of lyrics search
														// target JLabel
	String useYahooAndItunesLabelName = null; // Name of searching from
														// iTunes Store
														// JCheckBox
	String musicTitleSelectionOperationLabelName = null; // Operations
																// when
																// selecting a
																// music title
																// name
	String useLyricsSearchLabelName = null; // Name of searching lyrics
													// JCheckBox
	String useMoraLabelName = null; // Name of using search of Mora
											// JCheckBox
	String jacketFrameLabel = null; // Jacket frame title
	String titleFrameLabel = null; // Title frame title

	String getFromMoraLabel = null; // Title of MoraRanking frame
	String moraSingleRankingLabel = null; // Item name of Mora single
													// ranking
	String moraAlbumRankingLabel = null; // Item name of Mora album
												// ranking
	String getFromItunesLabel; // Label of iTunes Store Ranking
	String iTunesSingleRankingLabel; // Item name of iTunes Store single
											// ranking
	String iTunesAlbumRankingLabel; // Item name of iTunes Store album
											// ranking
	String NoTitleFromAWSMsg1;
	/**
	 * Rows 0, 2 and 4 of the list in noTitleFromAWSFrame are NoTitleFromAWSMsg1, 2 and 3, with
	 * "\n" rows at 1 and 3 between them.
	 */
	String NoTitleFromAWSMsg2;
	String NoTitleFromAWSMsg3;
	String iTunesWithGoogleLabelName = null; // Name of Google JCheckBox
	String youTubeSearchLabelName = null; // Name of Search the video
													// JButton
	String screensaverLabelName = null; // Name of running as
												// screensaver JCheckBox
	String jacketDragLabelName = null; // Name of drag operation
												// JCheckBox

	String printWithModificationButtonLabelName = null; // Name of Print
																// with
																// Modification
																// JButton
	String j_printWithModificationButtonLabelName = new String(
			"修正して印刷"); // Name of Print with Modification JButton (Japanese)
	String e_printWithModificationButtonLabelName = new String(
			"Print with modification"); // Name of Print with Modification
										// JButton (English)
	String endModificationButtonLabelName = null; // Name of End to
															// Modification
															// JButton
	String j_endModificationButtonLabelName = new String("修正完了"); // Name of
																		// End
																		// to
																		// Modification
																		// JButton
																		// (Japanese)
	String e_endModificationButtonLabelName = new String(
			"End to modify"); // Name of End to Modification JButton (English)

	/**
	 * Display names for the query-target combo box. Both this array and inquireTargetURL hold six
	 * entries in the same country order, so position i here names the endpoint at
	 * inquireTargetURL[i]. The combo box starts at 0, which matches the default
	 * inquireTargetIndex.
	 */
	String e_inquireTarget[] = { "Amazon(Japan)", "Amazon(USA)",
			"Amazon(Germany)", "Amazon(UK)", "Amazon(France)", "Amazon(Canada)" }; // Selectable
																					// inquire
																					// sites
																					// (English)
	String j_inquireTarget[] = { "Amazon(日本)", "Amazon(アメリカ)",
			"Amazon(ドイツ)", "Amazon(イギリス)", "Amazon(フランス)", "Amazon(カナダ)" }; // Selectable
																				// inquire
																				// sites
																				// (Japanese)
	String inquireTarget[] = null; // Selectable inquire target

	/**
	 * Three choices for the lyrics-site combo box, which init sets to index 0. That matches the
	 * starting lyricsInquireTargetIndex of 0.
	 */
	String j_lyricsInquireTarget[] = { "うたまっぷで検索",
			"歌ネットで検索", "LyricsMode.com(洋楽)で検索" }; // Selectable sites to search
															// lyrics (Japanese)
	String e_lyricsInquireTarget[] = { "Search with Uta-map",
			"Search with Uta-net", "Search with LyricsMode.com" }; // Selectable
																	// sites to
																	// search
																	// lyrics
																	// (English)
	String lyricsInquireTarget[] = null; // Selectable sites to search
												// lyrics

	JPanel panel, bPanel, bPanel3, bPanel4, bPanel5, bPanel6;
	JLabel artistLabel, titleLabel;
	JTextField artistField, titleField;
	JButton getButton, endButton, previousAlbumButton, nextAlbumButton,
			nextItemsButton;
	JButton detailButton, downloadButton, printButton, searchWithGoogleButton;
	JButton searchWithYoutubeButton = null;
	JButton printWithModificationButton = null;
	JButton endModificationButton = null;
	/**
	 * Replaced each time createTrackFrameForModification builds a new text area, so it always
	 * holds the area currently on screen.
	 */
	EndModificationButtonActionListener endModificationButtonListener = null;
	/**
	 * One tab per result page, titled 1, 2, 3 in arrival order. A tab's index is also its index
	 * into stockerForResultStocker and currentIndexInResultStocker.
	 */
	JTabbedPane oTabbedPane;
	JScrollPane oTabbedScrollPane;

	boolean nextItemsFlag = false; // Existence of the rest data
	/**
	 * setDiscInf resets currentPageNumber to 1 and setDiscInfForSameCondition raises it by one.
	 * totalPageNumber is set from outside through setTotalPageNumber, and both together decide
	 * whether nextItemsButton is enabled.
	 */
	int currentPageNumber, totalPageNumber; // current and total page number
	String currentArtist = null; // current query condition of artist
	String currentTitle = null; // current query condition of title
	String currentTargetURL = null; // current inquire target URL
	/**
	 * Each element is the ResultStocker[] of one page, in page order. currentIndexForResultStocker
	 * selects the page (tab), and currentItemIndex selects the item inside it. The parallel vector
	 * below holds one Integer per page: the chosen item, or -1 when none is chosen.
	 */
	Vector stockerForResultStocker = null; // data storage to hold all
											// ResultStocker returned from
											// Amazon
	int currentIndexForResultStocker; // index of currently selected
										// ResultStocker
	Vector currentIndexInResultStocker = null; // position in currently selected
												// ResultStocker
	int inquireTargetIndex = 0; // current inquire target
	/**
	 * Query endpoints indexed by inquireTargetIndex. getInquireTargetURL reads from this array,
	 * and setNextTargetIndex wraps around its length.
	 */
	String inquireTargetURL[] = { "ecs.amazonaws.jp", // URLs of the inquire
														// targets
			"ecs.amazonaws.com", "ecs.amazonaws.de", "ecs.amazonaws.co.uk",
			"ecs.amazonaws.fr", "ecs.amazonaws.ca" };
	int lyricsInquireTargetIndex = 0; // current lyrics search target

	JLabel lyricsSearchTargetLabel; // Label of lyrics search target

	/**
	 * Created on first use by showTarget or showNoTarget and reused afterwards. After a dispose,
	 * clearCurrentImageFrame drops the reference so the next show builds a new frame at the
	 * remembered position.
	 */
	JFrame imageFrame = null; // Frame to hold the image
	Point origin = new Point(); // where the jacket drag started
	JFrame trackFrame = null; // Frame to hold the track information
	/**
	 * The user's choices from the show-jacket and show-tracks check boxes. They are kept even
	 * while the frames are null, so a later showTarget follows them.
	 */
	boolean imageFrameVisibility = true;
	boolean trackFrameVisibility = true;

	/**
	 * The listener currently attached to imageFrame. showTarget and showNoTarget remove this exact
	 * instance before adding a new one, so a reused frame never carries two.
	 */
	ImageFrameListener currentImageFrameListener = null;
	TrackFrameListener currentTrackFrameListener = null;
	/**
	 * Detail page of the item shown last, set by showTarget and showTargetAsScreenSaver.
	 */
	String currentDetailURL = null;
	/**
	 * Item index within the current tab. It is -1 after a new page arrives and stays so until an
	 * album is chosen. printData, downloadImageFile and prepareDDImageFile index the array with
	 * it, so they need a chosen item.
	 */
	int currentItemIndex = -1; // No.X etc
	/**
	 * The link thread currently in use, or null. setCurrentiTunesThreadAvailability asks the old
	 * one to stop before replacing it.
	 */
	WithiTunesThread currentiTunesThread = null;
	TabbedPaneChangeListener tabbedPaneListener = null;
	GetButtonActionListener getButtonListener = null;
	SearchWithGoogleButtonActionListener googleButtonListener = null;
	/**
	 * A value of -1 means no position is remembered, and the frame is then placed next to its
	 * neighbour. Any value of 0 or more is used as is when the frame is created again.
	 */
	int imageFrameX = -1, imageFrameY = -1; // location of imageFrame
	int trackFrameX = -1, trackFrameY = -1; // location of trackFrame
	/**
	 * Kept here as well as in the thread, so a thread started later receives the same setting.
	 */
	boolean useMultiJacket = false; // Use multiple jackets or not
	JCheckBox multiJacketCheckBox = null; // CheckBox for using multiple jackets
	JLabel intervalLabel; // Interval time Label
	JTextField intervalField; // Input area for interval time
	JPanel intervalPanel; // Panel for interval time
	JPanel jacketPanel; // Panel for drag and drop
	JFrame trackFrameForModification = null;
								// Frame for modifying track information when
								// printing
	boolean useMusicDownloadOnItunesFlag = false;
								// Whether to use MusicDownloadOnItunes or not
	boolean useLyricsSearchFlag = false;
								// Whether to use Search for lyrics or not
	boolean useMoraFlag = false;
								// Whether to search with Mora or not
	LinkDataStocker[] parseResult = null; // store the collection of URLs, etc.
											// of iTunes Store's searching page
	JFrame outerLinkFrame = null;
	OuterLinkFrameListener currentOuterLinkFrameListener = null;
	int outerLinkFrameX = -1, outerLinkFrameY = -1; // location of
													// outerLinkFrame
	String outerLinkMsg = null;
	String outerLinkMsg2 = null; // Message about invoking iTunes in
									// outerLinkFrame
	String outerLinkMsg3 = null; // Message about invoking iTunes Store in
									// outerLinkFrame
	String titleLabelName2 = null; // Msg in outerLinkFrame (It is not a name of
									// component as so far)
	String artistNameForShownTarget = null;
	/**
	 * A null value means no result. setOuterLinkBodyForMora then shows the two no-result messages
	 * instead of keywords.
	 */
	LinkDataStocker[] parseResultForMora = null; // store the collection of
													// URLs, etc. of Mora's
													// searching page
	JFrame outerLinkFrameForMora = null;
	OuterLinkFrameListenerForMora currentOuterLinkFrameListenerForMora = null;
	int outerLinkFrameForMoraX = -1, outerLinkFrameForMoraY = -1;
								// location of outerLinkFrameForMora
	String outerLinkMsgForMora = null;
	String outerLinkMsgForMora2 = null; // Message about invoking Mora in
										// outerLinkFrameForMora
	String outerLinkMsgForMora3 = null; // Message about invoking Mora in
										// outerLinkFrameForMora
	LinkDataStocker[] parseResultForMoraRanking = null; // store the collection
														// of URLs, etc. of
														// Mora's Ranking
														// searching page
	JFrame outerLinkFrameForMoraRanking = null;
	OuterLinkFrameListenerForMoraRanking currentOuterLinkFrameListenerForMoraRanking = null;
	int outerLinkFrameForMoraRankingX = -1, outerLinkFrameForMoraRankingY = -1;
								// location of outerLinkFrameForMoraRanking
	String outerLinkMsgForMoraRanking = null;
	String useMoraRankingLabelName = null;
	/**
	 * Stored by setUseMoraRanking and read back through getUseMoraRanking; nothing in this class
	 * acts on it directly.
	 */
	boolean useMoraRankingFlag = false;

	/**
	 * Filled by setResultFromItunesStoreRanking. Each entry's keyword starts with its 1-based
	 * rank.
	 */
	LinkDataStocker[] parseResultForItunesRanking = null;
								// store the collection of URLs, etc. of
								// iTunesStore's Ranking searching page
	JFrame outerLinkFrameForItunesRanking = null;
	OuterLinkFrameListenerForItunesRanking currentOuterLinkFrameListenerForItunesRanking = null;
	int outerLinkFrameForItunesRankingX = -1, outerLinkFrameForItunesRankingY = -1;
								// location of outerLinkFrameForItunesRanking
	String outerLinkMsgForItunesRanking = null;
	String useItunesRankingLabelName = null;
	boolean useItunesRankingFlag = false;

	JButton moraSingleButton; // MoraSingleRanking
	JButton moraAlbumButton; // MoraAlbumRanking
	JButton iTunesStoreSingleButton; // iTunes Store SingleRanking
	JButton iTunesStoreAlbumButton; // iTunes Store AlbumRanking

	/**
	 * Built once in init and kept hidden; showUnderWorkingFrame only moves it and toggles it.
	 */
	JFrame underWorkingFrame; // UnderWorking frame
	String underWorkingLabel = null;
	String showRankingLabel = null;
	/**
	 * Built once in init with a fixed five-row message list; showNoTitleFromAWSFrame only
	 * repositions it and toggles it.
	 */
	JFrame noTitleFromAWSFrame; // For NoTitleFromAWS

	String getFromOriconLabel = null;
	String oriconRankingLabel = null; // Oricon Ranking
	JButton OriconRankingButton;

	boolean useiTunesWithGoogleFlag = false;
	JCheckBox iTunesWithGoogleCheckBox = null;

	/**
	 * Created on first use by showTargetAsScreenSaver. setScreenSaverRunning(false) calls exit on
	 * it, so it must exist by then.
	 */
	MyScreenSaverFrame screenSaverFrame = null;
	/**
	 * screenSaverMode is forwarded to any running link thread. screenSaverRunning going false ends
	 * the screen saver display and restores the main window.
	 */
	boolean screenSaverMode = false;
	boolean screenSaverRunning = false;
	JCheckBox screensaverCheckBox = null;

	/**
	 * Starts true because init ends by showing the window. setMainWindowVisibility keeps it in
	 * step with the real visibility.
	 */
	boolean mainWindowVisibility = true;

	/**
	 * Enabled while a jacket frame is shown or allowed, and disabled whenever a new result page
	 * clears the chosen item.
	 */
	JLabel dragLabel = new JLabel();

	DragSource dragSource = DragSource.getDefaultDragSource();
	/**
	 * Created once by the first showTarget. beDraggableJacket and notBeDraggableJacket call it
	 * directly, so they depend on a showTarget having run.
	 */
	JacketDragListener dragListener = null;
	/**
	 * Temporary copy of the current jacket written by prepareDDImageFile; it is the file the drag
	 * listener offers.
	 */
	File ddImagefile = null; // file to be drag and dropped
	JCheckBox dragCheckBox = null;
	/**
	 * Mirrors the drag check box. showTarget and changeImageFrameVisibility consult it through
	 * getDragAndDropAvailability.
	 */
	boolean dragAndDropAvailability = false;

	/*
	 * Constructor
	 */
	public MainWindow() {
		// Runs JFrame's no-argument constructor first. init then builds the components and shows
		// the window, so the window is already on screen when construction returns.
		super();

		init();
	} // End of MainWindow()

	public boolean getDragAndDropAvailability() {
		return dragAndDropAvailability;
	}

	/**
	 * Turning this on downloads the current jacket to a temporary file at once through
	 * beDraggableJacket. That needs a chosen item and a dragListener from an earlier showTarget.
	 * Turning it off only clears the file held by the listener.
	 */
	public void setDragAndDropAvailability(boolean flag) {
		dragAndDropAvailability = flag;
		if (dragAndDropAvailability) {
			beDraggableJacket();
		}
		else {
			notBeDraggableJacket();
		}
	}

	/**
	 * setVisible is called only when the flag really changes, so repeated calls with the same
	 * value do nothing.
	 */
	public void setMainWindowVisibility(boolean flag) {
		if (mainWindowVisibility != flag) {
			setVisible(flag);
			mainWindowVisibility = flag;
		}
	}

	public boolean getMainWindowVisibility() {
		return mainWindowVisibility;
	}

	public boolean getScreenSaverMode() {
		return screenSaverMode;
	}

	/**
	 * Also pushes the flag to the link thread when one exists. With no thread, only the field
	 * changes.
	 */
	public void setScreenSaverMode(boolean flag) {
		screenSaverMode = flag;
		if (currentiTunesThread != null) {
			currentiTunesThread.setScreenSaverFlag(screenSaverMode);
		}
	}

	public boolean getScreenSaverRunning() {
		return screenSaverRunning;
	}

	/**
	 * A false value ends the screen saver display: it closes screenSaverFrame, unticks the screen
	 * saver box and shows the main window again. A true value only records the flag.
	 */
	public void setScreenSaverRunning(boolean flag) {
		screenSaverRunning = flag;
		if (!screenSaverRunning) {
			// Stop running as screeensaver
			screenSaverFrame.exit();
			// doClick toggles the box and fires its item listener just as a user click would, so
			// the option is also switched off in ShowCheckBoxItemListener.
			screensaverCheckBox.doClick();
			setMainWindowVisibility(true);
		}
	}

	/**
	 * Returns the localized text of the last no-result row in the Mora link frame.
	 */
	public String getNoDataInMoraMsg() {
		return outerLinkMsgForMora3;
	}

	public String getNoDataInItunesStoreMsg() {
		return outerLinkMsg3;
	}

	/*
	 * Show/hide "Under working" frame
	 */
	public void showUnderWorkingFrame(boolean flag) {
		// Places the frame 350 px right of and 250 px below the main window's top-left corner. For
		// example, a main window at (100, 80) puts it at (450, 330). The 300 by 50 size set here
		// is followed by pack(), which sizes the frame to its contents, so in effect only the
		// location carries over.
		Rectangle bounds = getBounds();
		bounds.x += 350;
		bounds.y += 250;
		bounds.width = 300;
		bounds.height = 50;
		underWorkingFrame.setBounds(bounds);
		underWorkingFrame.toFront();
		underWorkingFrame.pack();
		underWorkingFrame.setVisible(flag);
	}

	/*
	 * Show/hide for messages that no information from AWS
	 */
	public void showNoTitleFromAWSFrame(boolean flag) {
		// Keeps the message frame's own size and moves it 300 px right of and 150 px below the
		// main window's corner. For example, a main window at (100, 80) gives (400, 230).
		Rectangle bounds = getBounds();

		Rectangle boundsNoTitle = noTitleFromAWSFrame.getBounds();
		boundsNoTitle.x = bounds.x + 300;
		boundsNoTitle.y = bounds.y + 150;
		noTitleFromAWSFrame.setBounds(boundsNoTitle);

		noTitleFromAWSFrame.toFront();
		noTitleFromAWSFrame.pack();
		noTitleFromAWSFrame.setVisible(flag);
	}

	public String getArtistNameForShownTarget() {
		return artistNameForShownTarget;
	}

	/**
	 * Stored positions are read only when the matching frame is created again. A frame that still
	 * exists keeps its current place.
	 */
	public void setImageFramePosition(int x, int y) {
		imageFrameX = x;
		imageFrameY = y;
	}

	public void setTrackFramePosition(int x, int y) {
		trackFrameX = x;
		trackFrameY = y;
	}

	public void setOuterLinkFramePosition(int x, int y) {
		outerLinkFrameX = x;
		outerLinkFrameY = y;
	}

	public void setOuterLinkFramePositionForMora(int x, int y) {
		outerLinkFrameForMoraX = x;
		outerLinkFrameForMoraY = y;
	}

	/**
	 * Returns the array field itself rather than a copy.
	 */
	public LinkDataStocker[] getLinkData() {
		return parseResult;
	}

	public LinkDataStocker[] getLinkDataForMora() {
		return parseResultForMora;
	}

	public void setOuterLinkFramePositionForMoraRanking(int x, int y) {
		outerLinkFrameForMoraRankingX = x;
		outerLinkFrameForMoraRankingY = y;
	}

	public LinkDataStocker[] getLinkDataForMoraRanking() {
		return parseResultForMoraRanking;
	}

	public void setOuterLinkFramePositionForItunesRanking(int x, int y) {
		outerLinkFrameForItunesRankingX = x;
		outerLinkFrameForItunesRankingY = y;
	}

	public LinkDataStocker[] getLinkDataForItunesRanking() {
		return parseResultForItunesRanking;
	}

	/**
	 * Turning this on always starts a new WithiTunesThread after asking any previous one to stop
	 * through setLoopFlag(false). The new thread receives getButtonListener and
	 * googleButtonListener, which init creates, so this must not run before init. The
	 * multi-jacket, interval, Google and screen saver controls are enabled only on this branch.
	 */
	public void setCurrentiTunesThreadAvailability(boolean flag) {
		if (flag) {
			// Use iTunes
			if (currentiTunesThread != null) {
				currentiTunesThread.setLoopFlag(false);
			}
			currentiTunesThread = new WithiTunesThread(this, getButtonListener,
					googleButtonListener);
			// Copies the current multi-jacket choice into the new thread before start, so it
			// applies from the thread's first pass.
			currentiTunesThread.setMultiJacketFlag(useMultiJacket);
			currentiTunesThread.start();

			multiJacketCheckBox.setEnabled(true);
			intervalLabel.setEnabled(true);
			intervalField.setEnabled(true);
			iTunesWithGoogleCheckBox.setEnabled(true);
			screensaverCheckBox.setEnabled(true);
		}
		else {
			// Only sets the loop flag on the old thread. The field is cleared at once without
			// waiting for that thread.
			if (currentiTunesThread != null) {
				currentiTunesThread.setLoopFlag(false);
				currentiTunesThread = null;
			}

			multiJacketCheckBox.setEnabled(false);
			intervalLabel.setEnabled(false);
			intervalField.setEnabled(false);
			iTunesWithGoogleCheckBox.setEnabled(false);
			screensaverCheckBox.setEnabled(false);
		}
	}

	public void setUseMultiJacketWithiTunes(boolean flag) {
		useMultiJacket = flag;
		if (currentiTunesThread != null) {
			currentiTunesThread.setMultiJacketFlag(useMultiJacket);
		}
	}

	/**
	 * Reads the interval field as a decimal number of seconds and rounds half up: "12.5" becomes
	 * 12 + 1 = 13, and "12.4" becomes 12. Text that does not parse, including an empty field,
	 * throws inside the try and leaves 0. Negative values end as 0: "-2.7" truncates to -2, its
	 * fraction -0.7 is below 0.5, and the clamp then gives 0.
	 */
	public int getIntervalTime() {
		int interval = 0;

		String strInterval = null;
		Double dInterval = null;

		try {
			strInterval = intervalField.getText();
			if (strInterval != null) {
				dInterval = new Double(strInterval);
				if (dInterval != null) {
					interval = dInterval.intValue();
					if (dInterval - interval >= 0.5) {
						interval++;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (interval < 0) {
			interval = 0;
		}

		return interval;
	} //getIntervalTime()

	/*
	 * Get artist name from artistField
	 */
	public String getArtistName() {
		// Besides returning the field text, this records it as currentArtist. Calling it therefore
		// also fixes the query condition that getCurrentArtistName returns later.
		String str = null;
		try {
			str = artistField.getText();
		} catch (Exception e) {
			e.printStackTrace();
		}

		currentArtist = str;

		return str;
	} // getArtistName()

	/*
	 * Set query condition of artist name to artistField
	 */
	public void setArtistName(String str) {
		// A null argument leaves the field unchanged instead of clearing it.
		if (str != null) {
			artistField.setText(str);
		}
	} // setArtistName()

	/*
	 * Get title name from titleField
	 */
	public String getTitleName() {
		// Like getArtistName, this stores the text as currentTitle while returning it.
		String str = null;
		try {
			str = titleField.getText();
		} catch (Exception e) {
			e.printStackTrace();
		}

		currentTitle = str;

		return str;
	} // getTitleName()

	public void setTitleName(String str) {
		if (str != null) {
			titleField.setText(str);
		}
	} // setTitleName()

	public String getCurrentArtistName() {
		return currentArtist;
	}

	public void setCurrentArtistName(String str) {
		currentArtist = str;
	}

	public String getCurrentTitleName() {
		return currentTitle;
	}

	public void setCurrentTitleName(String str) {
		currentTitle = str;
	}

	public int getCurrentPageNumber() {
		return currentPageNumber;
	}

	public void setTotalPageNumber(int page) {
		totalPageNumber = page;
	} // setTotalPageNumber()

	public int getTotalPageNumber() {
		return totalPageNumber;
	}

	public void setInquireTargetIndex(int index) {
		inquireTargetIndex = index;
	}

	public int getInquireTargetIndex() {
		return inquireTargetIndex;
	} // getInquireTargetIndex()

	public void setLyricsInquireTargetIndex(int index) {
		lyricsInquireTargetIndex = index;
	}

	public int getLyricsInquireTargetIndex() {
		return lyricsInquireTargetIndex;
	}

	/**
	 * Moves to the next endpoint and wraps at the end: with six URLs, index 4 becomes 5 and index
	 * 5 becomes 0. It returns the new index and leaves currentTargetURL alone until
	 * getInquireTargetURL is called.
	 */
	public int setNextTargetIndex() {
		if (inquireTargetIndex + 1 < inquireTargetURL.length) { // In need of
																// next index
			inquireTargetIndex++;
		}
		else {
			inquireTargetIndex = 0; // Return to start position
		}

		return inquireTargetIndex;
	} //setNextTargetIndex()

	/*
	 * Get URL for inquire target
	 */
	public String getInquireTargetURL() {
		// Also stores the URL as currentTargetURL. getCurrentInquireTargetURL keeps returning that
		// value even if the index changes in the meantime.
		currentTargetURL = inquireTargetURL[inquireTargetIndex];
		return currentTargetURL;
	} // getInquireTargetURL()

	public String getCurrentInquireTargetURL() {
		return currentTargetURL;
	} // getCurrentInquireTargetURL()

	public String getCurrentDetailURL() {
		return currentDetailURL;
	} // getCurrentDetailURL()

	/**
	 * Makes tab index the current page and restores that tab's remembered item. A stored index of
	 * 0 or more is redrawn through showTarget. A stored -1 closes the jacket and track frames
	 * after saving their positions, so they reopen in the same place. In both cases the two store
	 * link frames are closed and the no-title message is hidden. The index must already exist in
	 * currentIndexInResultStocker.
	 */
	public void setActiveTabIndex(int index) {
		currentIndexForResultStocker = index;

		int oldCurrentItemIndex = ((Integer) currentIndexInResultStocker
				.get(currentIndexForResultStocker)).intValue();
		if (oldCurrentItemIndex > -1) {
			showTarget(oldCurrentItemIndex);
		}
		else { // No need to show particular contents
			if (imageFrame != null) {
				Rectangle rectangle = imageFrame.getBounds();
				if (rectangle != null) {
					setImageFramePosition((int) rectangle.getX(),
							(int) rectangle.getY());
				}

				// The frame is disposed first and the field cleared afterwards, so a later
				// showTarget builds a new frame at the saved position.
				imageFrame.dispose(); // imageFrame will be closed
				clearCurrentImageFrame();
			}

			if (trackFrame != null) {
				Rectangle rectangle = trackFrame.getBounds();
				if (rectangle != null) {
					setTrackFramePosition((int) rectangle.getX(),
							(int) rectangle.getY());
				}

				trackFrame.dispose(); // trackFrame will be closed
				clearCurrentTrackFrame();
			}
		}

		if (outerLinkFrame != null) {
			Rectangle rectangle = outerLinkFrame.getBounds();
			if (rectangle != null) {
				setOuterLinkFramePosition((int) rectangle.getX(),
						(int) rectangle.getY());
			}

			outerLinkFrame.dispose();
			clearCurrentOuterLinkFrame();
		}

		if (outerLinkFrameForMora != null) {
			Rectangle rectangle = outerLinkFrameForMora.getBounds();
			if (rectangle != null) {
				setOuterLinkFramePositionForMora((int) rectangle.getX(),
						(int) rectangle.getY());
			}

			outerLinkFrameForMora.dispose();
			clearCurrentOuterLinkFrameForMora();
		}

		if (noTitleFromAWSFrame != null) {
			showNoTitleFromAWSFrame(false);
		}
	} // setActiveTabIndex()

	/**
	 * Makes the result tabs visible again and re-packs the window around them before showing it.
	 */
	public void refleshMainWindow() {
		oTabbedPane.setVisible(true);
		oTabbedScrollPane.setVisible(true);
		pack();
		setVisible(true);
	}

	public void disposeCurrentImageFrame() {
		if (imageFrame != null) {
			imageFrame.dispose(); // imageFrame will be closed
			clearCurrentImageFrame();
		}
	} // disposeCurrentImageFrame()

	/**
	 * Only forgets the frame and its listener; it does not dispose anything.
	 * disposeCurrentImageFrame and setActiveTabIndex call it right after their dispose.
	 */
	public void clearCurrentImageFrame() {
		imageFrame = null;
		currentImageFrameListener = null;
	} // clearCurrentImageFrame()

	public void disposeCurrentTrackFrame() {
		if (trackFrame != null) {
			trackFrame.dispose(); // trackFrame will be closed
			clearCurrentTrackFrame();
		}
	} // disposeCurrentTrackFrame()

	/**
	 * Same contract as clearCurrentImageFrame, for the track frame and its listener.
	 */
	public void clearCurrentTrackFrame() {
		trackFrame = null;
		currentTrackFrameListener = null;
	} // clearCurrentTrackFrame()

	public void disposeCurrentOuterLinkFrame() {
		if (outerLinkFrame != null) {
			outerLinkFrame.dispose(); // outerLinkFrame will be closed
			clearCurrentOuterLinkFrame();
		}
	} // disposeCurrentOuterLinkFrame()

	/**
	 * Drops the store link frame and its listener, so the next setOuterLinkBody creates a new
	 * frame at the remembered or default place.
	 */
	public void clearCurrentOuterLinkFrame() {
		outerLinkFrame = null;
		currentOuterLinkFrameListener = null;
	} // clearCurrentOuterLinkFrame()

	public void disposeCurrentOuterLinkFrameForMora() {
		if (outerLinkFrameForMora != null) {
			outerLinkFrameForMora.dispose(); // outerLinkFrameForMora will be
												// closed
			clearCurrentOuterLinkFrameForMora();
		}
	} // disposeCurrentOuterLinkFrameForMora()

	public void clearCurrentOuterLinkFrameForMora() {
		outerLinkFrameForMora = null;
		currentOuterLinkFrameListenerForMora = null;
	} // clearCurrentOuterLinkFrameForMora()

	/**
	 * Only clears references. setOuterLinkBodyForMoraRanking then creates the frame anew on its
	 * next call.
	 */
	public void clearCurrentOuterLinkFrameForMoraRanking() {
		outerLinkFrameForMoraRanking = null;
		currentOuterLinkFrameListenerForMoraRanking = null;
	} // clearCurrentOuterLinkFrameForMoraRanking()

	public void clearCurrentOuterLinkFrameForItunesRanking() {
		outerLinkFrameForItunesRanking = null;
		currentOuterLinkFrameListenerForItunesRanking = null;
	} // clearCurrentOuterLinkFrameForItunesRanking()

	/**
	 * Prints the current item of the current tab. It builds a PrintCanvas inside a temporary
	 * frame, gives it the jacket URL and size for each of the three image sizes, lays out the
	 * track text, then shows the frame, prints, and hides and disposes it. It needs
	 * currentItemIndex to be 0 or more, which a newly arrived page resets to -1.
	 */
	public void printData() {
		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		// URL information
		URL jacketURL = null;
		// The canvas is given the same jacket and track visibility flags as the on-screen frames.
		PrintCanvas canvas = new PrintCanvas(this, imageFrameVisibility,
				trackFrameVisibility);
		JFrame cFrame = new JFrame();
		cFrame.getContentPane().add(canvas);
		String strJacketURL = null;
		int width = 0;
		int height = 0;
		try {
			// Each image size is read in its own try block, so an exception for one size is
			// printed and the remaining sizes are still passed on.
			strJacketURL = targetStocker.getLargeImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getLargeImageWidth();
			height = targetStocker.getLargeImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setLargeImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getMediumImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getMediumImageWidth();
			height = targetStocker.getMediumImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setMediumImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getSmallImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getSmallImageWidth();
			height = targetStocker.getSmallImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setSmallImageInfo(jacketURL, width, height);
		}

		// Called before getImageWidth and getImageHeight, whose values size the canvas below.
		canvas.getImage();

		int canvasWidth = canvas.getImageWidth();
		int canvasHeight = canvas.getImageHeight();
		// The canvas is made twice as wide as the image. Its height is raised further down if the
		// text needs more room.
		canvas.setSize(canvasWidth * 2, canvasHeight);

		Vector tracks = targetStocker.getTracks();

		// Array of text information
		Vector textData = new Vector();

		int dataCount = 0;

		// Get track information
		String tempString = null;
		String[] tempStrings = null;
		String titleNum = null;
		if (tracks != null) {
			// Index 0 of tracks is skipped because discs are numbered from 1. A one-disc album
			// therefore has tracks.size() of 2, and a two-disc album has 3. Each disc repeats the
			// block of margin rows, artist and album title.
			for (int i = 1; i < tracks.size(); i++) {
				textData.add(new String(" ")); //Margin data
				textData.add(new String(" ")); //Margin data
				textData.add(targetStocker.getArtist()); //Artist Name
				textData.add(new String(" ")); //Margin data
				textData.add(targetStocker.getTitle()); //Album title
				textData.add(new String(" ")); //Margin data
				textData.add(new String(" ")); //Margin data

				dataCount += 7;

				// A size above 2 means more than one disc, and then every disc gets a "Disc n"
				// heading plus a blank row.
				if (tracks.size() > 2) { // Disc 1, Disc2....
					tempString = new String("Disc ");
					textData.add(tempString + String.valueOf(i));
					textData.add(new String(" "));
					dataCount += 2;
				}

				tempStrings = (String[]) (tracks.get(i));
				if (tempStrings != null) {
					// Each disc's array also starts at index 1, and the printed number is that
					// index: element 3 prints as "3 " followed by its title, then two blank rows.
					for (int j = 1; j < tempStrings.length; j++) {
						titleNum = String.valueOf(j);
						tempString = titleNum + new String(" ");
						textData.add(tempString + tempStrings[j]);
						textData.add(new String(" "));
						textData.add(new String(" "));
						dataCount += 3;
					}
				}
			}
		}

		// Each text row counts as 10 px. One disc of 10 tracks gives 7 + 10 * 3 = 37 rows, or 370
		// px, and that height replaces the image height when it is taller.
		int textHeight = dataCount * 10;
		if (textHeight > canvasHeight) {
			canvas.setSize(canvasWidth * 2, textHeight);
		}
		canvas.setTextData(textData);

		cFrame.pack();
		cFrame.setVisible(true);

		// The temporary frame stays visible only for the print call; it is hidden and disposed
		// right afterwards.
		canvas.printData();

		cFrame.setVisible(false);
		cFrame.dispose();
	} // printData()

	/**
	 * Builds an editable text version of the current item and opens it through
	 * createTrackFrameForModification instead of printing at once. Compared with printData, it
	 * drops the leading margin rows and uses one blank row per track instead of two.
	 * printWithModifiedData later receives the edited lines.
	 */
	public void printDataWithModification() {
		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		Vector tracks = targetStocker.getTracks();

		// Array of text information
		Vector tempVector = new Vector();

		int dataCount = 0;

		// Get track information
		String tempString = null;
		String[] tempStrings = null;
		String titleNum = null;
		if (tracks != null) {
			for (int i = 1; i < tracks.size(); i++) {
				tempVector.add(targetStocker.getArtist()); //Artist Name
				tempVector.add(new String(" ")); //Margin data
				tempVector.add(targetStocker.getTitle()); //Album title
				tempVector.add(new String(" ")); //Margin data

				dataCount += 4;

				if (tracks.size() > 2) { // Disc 1, Disc2....
					tempString = new String("Disc ");
					tempVector.add(tempString + String.valueOf(i));
					tempVector.add(new String(" "));
					dataCount += 2;
				}

				tempStrings = (String[]) (tracks.get(i));
				if (tempStrings != null) {
					for (int j = 1; j < tempStrings.length; j++) {
						titleNum = String.valueOf(j);
						tempString = titleNum + new String(" ");
						tempVector.add(tempString + tempStrings[j]);
						tempVector.add(new String(" "));
						dataCount += 2;
					}
				}
			}
		}
		else {
			// With no track data at all, only the artist, a blank row and the album title are
			// offered for editing.
			tempVector.add(targetStocker.getArtist()); //Artist Name
			tempVector.add(new String(" ")); //Margin data
			tempVector.add(targetStocker.getTitle()); //Album title
		}

		createTrackFrameForModification(tempVector);
	} // printDataWithModification()

	/**
	 * Reuses the single modification frame when it exists. Otherwise it creates one at the
	 * remembered track-frame position, or at (0, 0) on an axis with no stored position. Each entry
	 * of data becomes one line of a JTextArea. A new button and an
	 * EndModificationButtonActionListener holding that text area replace the previous ones on
	 * every call.
	 */
	public void createTrackFrameForModification(Vector data) {
		if (trackFrameForModification != null) {
			trackFrameForModification.setVisible(false);
			trackFrameForModification.getContentPane().removeAll();
		}
		else {
			trackFrameForModification = new JFrame();
			trackFrameForModification
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			trackFrameForModification.setVisible(false);

			int x = 0, y = 0;
			if (trackFrameX > -1) {
				x = trackFrameX;
			}
			if (trackFrameY > -1) {
				y = trackFrameY;
			}

			// 300 by 200 is only the starting bound; pack() further down resizes the frame to its
			// content.
			Rectangle bound = new Rectangle(x, y, 300, 200);
			trackFrameForModification.setBounds(bound);
		}

		JPanel panel = new JPanel();
		JScrollPane sPanel = new JScrollPane(panel);

		trackFrameForModification.getContentPane().add(sPanel);

		JTextArea textArea = new JTextArea();
		String tempString = null;
		for (int i = 0; i < data.size(); i++) {
			tempString = (String) (data.elementAt(i));
			textArea.append(tempString);
			textArea.append(new String("\n"));
		}

		panel.add(textArea);

		endModificationButton = new JButton(endModificationButtonLabelName);
		endModificationButton.setActionCommand("End");
		endModificationButtonListener = new EndModificationButtonActionListener(
				this, textArea);
		endModificationButton.addActionListener(endModificationButtonListener);
		panel.add(endModificationButton);

		trackFrameForModification.pack();

		trackFrameForModification.setVisible(true);
	} // createTrackFrameForModification()

	/**
	 * Closes and forgets the modification frame first, so it requires that frame to exist. It then
	 * prints like printData, using data as the text rows. Each element counts as one 10 px row in
	 * the height check.
	 */
	public void printWithModifiedData(Vector data) {
		trackFrameForModification.setVisible(false);
		trackFrameForModification.dispose();
		trackFrameForModification = null;

		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		// URL information
		URL jacketURL = null;
		PrintCanvas canvas = new PrintCanvas(this, imageFrameVisibility,
				trackFrameVisibility);
		JFrame cFrame = new JFrame();
		cFrame.getContentPane().add(canvas);
		String strJacketURL = null;
		int width = 0;
		int height = 0;
		try {
			strJacketURL = targetStocker.getLargeImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getLargeImageWidth();
			height = targetStocker.getLargeImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setLargeImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getMediumImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getMediumImageWidth();
			height = targetStocker.getMediumImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setMediumImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getSmallImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getSmallImageWidth();
			height = targetStocker.getSmallImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			canvas.setSmallImageInfo(jacketURL, width, height);
		}

		canvas.getImage();

		int canvasWidth = canvas.getImageWidth();
		int canvasHeight = canvas.getImageHeight();
		canvas.setSize(canvasWidth * 2, canvasHeight);

		// For example, 40 edited rows need 400 px, and the canvas grows only if that is taller
		// than the image.
		int textHeight = data.size() * 10;
		if (textHeight > canvasHeight) {
			canvas.setSize(canvasWidth * 2, textHeight);
		}
		canvas.setTextData(data);

		cFrame.pack();
		cFrame.setVisible(true);

		canvas.printData();

		cFrame.setVisible(false);
		cFrame.dispose();
	} // printWithModifiedData()

	/**
	 * Saves the current item's jacket to a file the user picks. The nested branches choose the URL
	 * in the order large, medium, small and skip any that is null. The chosen URL also supplies
	 * the extension, and the suggested name is artist_title plus that extension. Nothing is
	 * written when no URL exists or the dialog is not approved.
	 */
	public void downloadImageFile() {
		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		String largeImageURL = targetStocker.getLargeImageURL();
		String mediumImageURL = targetStocker.getMediumImageURL();
		String smallImageURL = targetStocker.getSmallImageURL();

		int imageType = -1; // 0: large, 1: medium, 2: small
		Image image = null;

		// Each branch tries a size only when its URL string is non-null and falls through to the
		// next smaller size otherwise.
		if (largeImageURL != null) { // Large exists, Large >> Medium
										// >> Small
			image = getToolkit().getImage(largeImageURL);
			if (image != null) {
				imageType = 0; // Get image from the largeImageURL
			}
			else { // No large image, Medium >> Small
				if (mediumImageURL != null) { // Medium exists, Medium >> Small
					image = getToolkit().getImage(mediumImageURL);
					if (image != null) {
						imageType = 1; // Get image from the mediumImageURL
					}
					else { // No medium image, Small
						if (smallImageURL != null) { // Small exists
							image = getToolkit().getImage(smallImageURL);
							if (image != null) {
								imageType = 2; // Get image from the
												// smallImageURL
							}
						}
					}
				}
				else { // Medium does not exist, Small
					if (smallImageURL != null) {
						image = getToolkit().getImage(smallImageURL);
						if (image != null) {
							imageType = 2; // Get image from the
											// smallImageURL
						}
					}
				}
			}
		}
		else { // Large does not exist, Medium >> Small
			if (mediumImageURL != null) { // Medium exists, Medium >> Small
				image = getToolkit().getImage(mediumImageURL);
				if (image != null) {
					imageType = 1; // Get image from the mediumImageURL
				}
				else { // No medium image, Small
					if (smallImageURL != null) { // Small exists
						image = getToolkit().getImage(smallImageURL);
						if (image != null) {
							imageType = 2; // Get image from the smallImageURL
						}
					}
				}
			}
			else { // Medium does not exist, Small
				if (smallImageURL != null) {
					image = getToolkit().getImage(smallImageURL);
					if (image != null) {
						imageType = 2; // Get image from the smallImageURL
					}
				}
			}
		}

		// Maps imageType back to the URL to fetch. -1 leaves the URL null, and the method then
		// returns.
		String targetImageFileURL = null;
		if (imageType == 0) {
			targetImageFileURL = largeImageURL;
		}
		else if (imageType == 1) {
			targetImageFileURL = mediumImageURL;
		}
		else if (imageType == 2) {
			targetImageFileURL = smallImageURL;
		}

		if (targetImageFileURL == null) {
			return;
		}

		// Get the extension of image
		String extension = null;
		// The extension is the text after the last dot, lower-cased, but only when that dot is
		// neither the first nor the last character. For example, "x/a.JPG" gives "jpg", while a
		// string ending in "." gives no extension.
		int lastIndex = targetImageFileURL.lastIndexOf('.');
		if ((lastIndex > 0) && (lastIndex < (targetImageFileURL.length() - 1))) {
			extension = targetImageFileURL.substring(lastIndex + 1)
					.toLowerCase();
		}

		// Modify the filename
		String artistName = targetStocker.getArtist();
		String titleName = targetStocker.getTitle();
		String titleString = null;
		// Naming rules: artist and title give "artist_title", only an artist gives "artist", only
		// a title gives "title", and neither gives "*".
		if (artistName != null) {
			titleString = artistName;
			if (titleName != null) {
				titleString += new String("_") + titleName;
			}
		}
		else {
			if (titleName != null) {
				titleString = titleName;
			}
			else {
				titleString = new String("*");
			}
		}

		if (extension != null) {
			titleString += new String(".") + extension;
		}

		File initialFile = new File(titleString);

		String fileName = null;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setSelectedFile(initialFile);
		// Any answer other than approve leaves fileName null, and the method returns without
		// touching the disk.
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			fileName = fileChooser.getSelectedFile().getAbsolutePath();
		}

		if (fileName == null) {
			return;
		}

		try {
			URL url = new URL(targetImageFileURL);
			URLConnection urlCon = url.openConnection();

			File saveFile = new File(fileName);

			// try-with-resources closes both streams even when the copy throws. The outer catch
			// only prints the exception.
			try (FileOutputStream fos = new FileOutputStream(saveFile);
					InputStream is = urlCon.getInputStream()) {

			byte[] buf = new byte[1000];
			int i = 0;
			// i starts at 0, so the first pass writes nothing and then reads. After that, each
			// chunk of up to 1000 bytes is written on the pass after it is read, until read
			// returns -1 at end of stream.
			while (i != -1) {
				fos.write(buf, 0, i);
				i = is.read(buf);
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	} // downloadImageFile()

	/**
	 * Uses the same URL choice and extension rule as downloadImageFile, but writes into a new
	 * temporary file stored in ddImagefile for the drag listener. An empty extension falls back to
	 * "tmp". It runs whenever beDraggableJacket is called, on the calling thread.
	 */
	public void prepareDDImageFile() {
		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		String largeImageURL = targetStocker.getLargeImageURL();
		String mediumImageURL = targetStocker.getMediumImageURL();
		String smallImageURL = targetStocker.getSmallImageURL();

		int imageType = -1; // 0: large, 1: medium, 2: small
		Image image = null;

		// Same large, medium, small preference as downloadImageFile; each size is tried only when
		// its URL string is non-null.
		if (largeImageURL != null) { // Large exists, Large >> Medium
										// >> Small
			image = getToolkit().getImage(largeImageURL);
			if (image != null) {
				imageType = 0; // Get image from the largeImageURL
			}
			else { // No large image, Medium >> Small
				if (mediumImageURL != null) { // Medium exists, Medium >> Small
					image = getToolkit().getImage(mediumImageURL);
					if (image != null) {
						imageType = 1; // Get image from the mediumImageURL
					}
					else { // No medium image, Small
						if (smallImageURL != null) { // Small exists
							image = getToolkit().getImage(smallImageURL);
							if (image != null) {
								imageType = 2; // Get image from the
												// smallImageURL
							}
						}
					}
				}
				else { // Medium does not exist, Small
					if (smallImageURL != null) {
						image = getToolkit().getImage(smallImageURL);
						if (image != null) {
							imageType = 2; // Get image from the
											// smallImageURL
						}
					}
				}
			}
		}
		else { // Large does not exist, Medium >> Small
			if (mediumImageURL != null) { // Medium exists, Medium >> Small
				image = getToolkit().getImage(mediumImageURL);
				if (image != null) {
					imageType = 1; // Get image from the mediumImageURL
				}
				else { // No medium image, Small
					if (smallImageURL != null) { // Small exists
						image = getToolkit().getImage(smallImageURL);
						if (image != null) {
							imageType = 2; // Get image from the smallImageURL
						}
					}
				}
			}
			else { // Medium does not exist, Small
				if (smallImageURL != null) {
					image = getToolkit().getImage(smallImageURL);
					if (image != null) {
						imageType = 2; // Get image from the smallImageURL
					}
				}
			}
		}

		String targetImageFileURL = null;
		if (imageType == 0) {
			targetImageFileURL = largeImageURL;
		}
		else if (imageType == 1) {
			targetImageFileURL = mediumImageURL;
		}
		else if (imageType == 2) {
			targetImageFileURL = smallImageURL;
		}

		if (targetImageFileURL == null) {
			return;
		}

		// Get the extension of image
		String extension = null;
		int lastIndex = targetImageFileURL.lastIndexOf('.');
		if ((lastIndex > 0) && (lastIndex < (targetImageFileURL.length() - 1))) {
			extension = targetImageFileURL.substring(lastIndex + 1)
					.toLowerCase();
		}

		if (extension == null) {
			extension = new String("tmp");
		}

		try {
			URL url = new URL(targetImageFileURL);
			URLConnection urlCon = url.openConnection();

			// createTempFile inserts a unique part between "jacketfile" and the suffix, so
			// repeated calls never reuse a name. deleteOnExit removes each file when the JVM exits
			// normally.
			ddImagefile = File.createTempFile("jacketfile", "." + extension);
			ddImagefile.deleteOnExit();

			try (FileOutputStream fos = new FileOutputStream(ddImagefile);
					InputStream is = urlCon.getInputStream()) {

			byte[] buf = new byte[1000];
			int i = 0;
			while (i != -1) {
				fos.write(buf, 0, i);
				i = is.read(buf);
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	} // prepareDDImageFile()

	/**
	 * Shows placeholder frames when there is no item: an empty 200 by 100 jacket canvas and a
	 * track frame containing only the noTrackData text. Existing frames are reused, and new ones
	 * are placed by the same rules as in showTarget. The detail and download buttons are disabled
	 * afterwards.
	 */
	public void showNoTarget() {
		if (imageFrame != null) {
			imageFrame.setVisible(false);
			// The old listener is removed before a new one is added further down, so the reused
			// frame keeps exactly one.
			imageFrame.removeWindowListener(currentImageFrameListener);
			imageFrame.getContentPane().removeAll();
		}
		else {
			imageFrame = new JFrame();
			imageFrame.setUndecorated(true);
			imageFrame
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			imageFrame.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = getBounds();
			// With no stored position, the jacket frame opens directly below the main window at
			// its x and its bottom edge. For example, a window at (100, 80) that is 600 high gives
			// (100, 680).
			if (imageFrameX > -1) {
				x = imageFrameX;
			}
			else {
				x = (int) (bound.getX());
			}
			if (imageFrameY > -1) {
				y = imageFrameY;
			}
			else {
				y = (int) (bound.getY() + bound.getHeight());
			}

			bound = new Rectangle(x, y, 300, 200);
			imageFrame.setBounds(bound);
		}

		currentImageFrameListener = new ImageFrameListener(this);
		imageFrame.addWindowListener(currentImageFrameListener);
		JPanel panel = new JPanel();
		JScrollPane sPanel = new JScrollPane(panel);

		imageFrame.getContentPane().add(sPanel);

		JacketCanvas cv = new JacketCanvas();

		cv.setSize(200, 100);

		DragWindowListener dragWindowListener = new DragWindowListener(this);
		cv.addMouseListener(dragWindowListener);
		cv.addMouseMotionListener(dragWindowListener);

		panel.add(cv);

		imageFrame.setTitle(jacketFrameLabel);

		imageFrame.pack();
		if (imageFrameVisibility) {
			imageFrame.setVisible(true);
			dragLabel.setEnabled(true);
		}

		if (trackFrame != null) {
			trackFrame.setVisible(false);
			trackFrame.removeWindowListener(currentTrackFrameListener);
			trackFrame.getContentPane().removeAll();
		}
		else {
			trackFrame = new JFrame();
			trackFrame
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			trackFrame.setVisible(false);

			int x = 0, y = 0;
			// With no stored position, the track frame sits right of the jacket frame at the same
			// top, using the jacket frame's bounds after pack. For example, a jacket frame at
			// (100, 680) that is 300 wide gives (400, 680).
			Rectangle bound = imageFrame.getBounds();
			if (trackFrameX > -1) {
				x = trackFrameX;
			}
			else {
				x = (int) (bound.getX() + bound.getWidth());
			}
			if (trackFrameY > -1) {
				y = trackFrameY;
			}
			else {
				y = (int) (bound.getY());
			}

			bound = new Rectangle(x, y, 300, 200);
			trackFrame.setBounds(bound);
		}

		currentTrackFrameListener = new TrackFrameListener(this);
		trackFrame.addWindowListener(currentTrackFrameListener);
		JPanel tPanel = new JPanel();
		JScrollPane stPanel = new JScrollPane(tPanel);

		trackFrame.getContentPane().add(stPanel);

		JTextArea trackCanvas = new JTextArea();

		trackCanvas.append(noTrackData);

		tPanel.add(trackCanvas);

		trackFrame.setTitle(titleFrameLabel);

		trackFrame.pack();
		if (trackFrameVisibility) {
			trackFrame.setVisible(true);
		}

		detailButton.setEnabled(false);
		downloadButton.setEnabled(false);
	} // showNoTarget()

	/**
	 * Returns true when the item at index in the current tab has any non-empty image URL, checking
	 * large, then medium, then small. It tests the given index rather than currentItemIndex and
	 * fetches nothing.
	 */
	public boolean isImageDataReady(int index) {
		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[index];
		String targetImageFileURL = null;

		boolean ret = false;
		try {
			targetImageFileURL = targetStocker.getLargeImageURL();
			if (targetImageFileURL != null) {
				if (targetImageFileURL.length() > 0) {
					ret = true;
				}
			}

			if (!ret) {
				targetImageFileURL = targetStocker.getMediumImageURL();
				if (targetImageFileURL != null) {
					if (targetImageFileURL.length() > 0) {
						ret = true;
					}
				}
			}

			if (!ret) {
				targetImageFileURL = targetStocker.getSmallImageURL();
				if (targetImageFileURL != null) {
					if (targetImageFileURL.length() > 0) {
						ret = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	} // isImageDataReady()

	/*
	 * Show the jacket of the album according to index in the screen saver frame
	 */
	public void showTargetAsScreenSaver(int index) {
		// Makes index the current item and records it for the current tab the same way showTarget
		// does, so print and save act on this item afterwards.
		currentItemIndex = index;
		currentIndexInResultStocker.set(currentIndexForResultStocker,
				new Integer(currentItemIndex));

		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		artistNameForShownTarget = targetStocker.getArtist();

		// Show jacket picture
		try {
			// The screen saver frame is created once, and init is called on it on every use before
			// the new image info is set.
			if (screenSaverFrame == null) {
				screenSaverFrame = new MyScreenSaverFrame(this);
			}
			screenSaverFrame.init();

			// Unlike showTarget, a single try covers all three sizes and the display calls, so an
			// exception for one size also skips the sizes after it and the showing of the image.
			URL jacketURL = null;
			String strJacketURL = null;
			int width = 0;
			int height = 0;
			strJacketURL = targetStocker.getLargeImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getLargeImageWidth();
			height = targetStocker.getLargeImageHeight();

			if (jacketURL != null) {
				screenSaverFrame.setLargeImageInfo(jacketURL, width, height);
			}

			strJacketURL = targetStocker.getMediumImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getMediumImageWidth();
			height = targetStocker.getMediumImageHeight();

			if (jacketURL != null) {
				screenSaverFrame.setMediumImageInfo(jacketURL, width, height);
			}

			strJacketURL = targetStocker.getSmallImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getSmallImageWidth();
			height = targetStocker.getSmallImageHeight();

			if (jacketURL != null) {
				screenSaverFrame.setSmallImageInfo(jacketURL, width, height);
			}

			// Hides the main window before the black screen and jacket are drawn;
			// setScreenSaverRunning(false) shows it again.
			setMainWindowVisibility(false);

			screenSaverFrame.showBlackScreen();
			screenSaverFrame.showImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		currentDetailURL = targetStocker.getDetailPageURL();

		detailButton.setEnabled(true);
		downloadButton.setEnabled(true);
		printButton.setEnabled(true);
		printWithModificationButton.setEnabled(true);
	}

	/*
	 * Show album information in imageFrame and tarckFrame according to index
	 */
	public void showTarget(int index) {
		// Records index as the chosen item of the current tab in both currentItemIndex and
		// currentIndexInResultStocker. setActiveTabIndex can then redraw it when the user comes
		// back to this tab. The rest of the method rebuilds the jacket and track frames in place.
		currentItemIndex = index;
		currentIndexInResultStocker.set(currentIndexForResultStocker,
				new Integer(currentItemIndex));

		ResultStocker targetStocker = null;
		ResultStocker[] stockers = (ResultStocker[]) (stockerForResultStocker
				.elementAt(currentIndexForResultStocker));

		targetStocker = stockers[currentItemIndex];

		artistNameForShownTarget = targetStocker.getArtist();

		// A reused frame is hidden, loses its old listener and content, and keeps its place. A new
		// one is undecorated and placed below the main window unless a position was stored.
		if (imageFrame != null) {
			imageFrame.setVisible(false);
			imageFrame.removeWindowListener(currentImageFrameListener);
			imageFrame.getContentPane().removeAll();
		}
		else {
			imageFrame = new JFrame();
			imageFrame.setUndecorated(true);
			imageFrame
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			imageFrame.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = getBounds();
			if (imageFrameX > -1) {
				x = imageFrameX;
			}
			else {
				x = (int) (bound.getX());
			}
			if (imageFrameY > -1) {
				y = imageFrameY;
			}
			else {
				y = (int) (bound.getY() + bound.getHeight());
			}

			bound = new Rectangle(x, y, 300, 200);
			imageFrame.setBounds(bound);
		}

		currentImageFrameListener = new ImageFrameListener(this);
		imageFrame.addWindowListener(currentImageFrameListener);
		JPanel panel = new JPanel();
		JScrollPane sPanel = new JScrollPane(panel);

		imageFrame.getContentPane().add(sPanel);

		URL jacketURL = null;
		JacketCanvas cv = new JacketCanvas();

		String strJacketURL = null;
		int width = 0;
		int height = 0;
		// Each image size is handled in its own block, so a malformed URL for one size is printed
		// and the other sizes still reach the canvas.
		try {
			strJacketURL = targetStocker.getLargeImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getLargeImageWidth();
			height = targetStocker.getLargeImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			cv.setLargeImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getMediumImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getMediumImageWidth();
			height = targetStocker.getMediumImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			cv.setMediumImageInfo(jacketURL, width, height);
		}

		try {
			strJacketURL = targetStocker.getSmallImageURL();
			if ((strJacketURL != null) && (strJacketURL.length() > 0)) {
				jacketURL = new URL(strJacketURL);
			}

			width = targetStocker.getSmallImageWidth();
			height = targetStocker.getSmallImageHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jacketURL != null) {
			cv.setSmallImageInfo(jacketURL, width, height);
		}

		// The canvas loads its image first, so its size can follow the image's own width and
		// height.
		cv.getImage();
		cv.setSize(cv.getImageWidth(), cv.getImageHeight());

		// imageFrame is undecorated, so it has no title bar. The canvas receives a
		// DragWindowListener for both its mouse and its motion events.
		DragWindowListener dragWindowListener = new DragWindowListener(this);
		cv.addMouseListener(dragWindowListener);
		cv.addMouseMotionListener(dragWindowListener);

		panel.add(cv);

		imageFrame.setTitle(jacketFrameLabel);

		// One JacketDragListener serves every canvas. A new gesture recognizer links it to each
		// new canvas, and beDraggableJacket and notBeDraggableJacket switch the file it holds.
		if (dragListener == null) {
			dragListener = new JacketDragListener();
		}

		dragSource.createDefaultDragGestureRecognizer(cv,
				DnDConstants.ACTION_COPY, dragListener);

		// The window icon comes from myJacket.png on the class path, and the same image is set on
		// the track frame further down.
		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));

		imageFrame.setIconImage(im.getImage());

		imageFrame.pack();
		// Drag readiness is refreshed only when the jacket frame is shown. With drag enabled, this
		// downloads the new jacket to a temporary file immediately.
		if (imageFrameVisibility) {
			imageFrame.setVisible(true);

			if (this.getDragAndDropAvailability()) {
				beDraggableJacket();
			}
			else {
				notBeDraggableJacket();
			}
		}

		if (trackFrame != null) {
			trackFrame.setVisible(false);
			trackFrame.removeWindowListener(currentTrackFrameListener);
			trackFrame.getContentPane().removeAll();
		}
		else {
			trackFrame = new JFrame();
			trackFrame
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			trackFrame.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = imageFrame.getBounds();
			if (trackFrameX > -1) {
				x = trackFrameX;
			}
			else {
				x = (int) (bound.getX() + bound.getWidth());
			}
			if (trackFrameY > -1) {
				y = trackFrameY;
			}
			else {
				y = (int) (bound.getY());
			}

			bound = new Rectangle(x, y, 300, 200);
			trackFrame.setBounds(bound);
		}

		currentTrackFrameListener = new TrackFrameListener(this);
		trackFrame.addWindowListener(currentTrackFrameListener);
		JPanel tPanel = new JPanel();
		JScrollPane stPanel = new JScrollPane(tPanel);

		trackFrame.getContentPane().add(stPanel);

		// For each disc the list gets artist, album title, a "\n" row, an optional "Disc n" row,
		// and then "n title" for each track. MusicListListener receives the list to handle clicks
		// on these rows.
		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new MusicListListener(this, trackCanvas));

		Vector tracks = targetStocker.getTracks();

		String tempString = null;
		String[] tempStrings = null;
		String titleNum = null;
		if (tracks != null) {
			for (int i = 1; i < tracks.size(); i++) {
				listModel.addElement(targetStocker.getArtist()); // Artist Name
				listModel.addElement(targetStocker.getTitle()); // Album title
				listModel.addElement("\n");

				if (tracks.size() > 2) { // Disc1, Disc2...
					tempString = new String("Disc ");
					listModel.addElement(tempString + String.valueOf(i));
				}

				tempStrings = (String[]) (tracks.get(i));
				if (tempStrings != null) {
					for (int j = 1; j < tempStrings.length; j++) {
						titleNum = String.valueOf(j);
						tempString = titleNum + new String(" ");
						listModel.addElement(tempString + tempStrings[j]);
					}
				}
			}
		}
		else { // No information from AWS
			// With no track data, the list stays empty. If the track frame is meant to be visible,
			// the no-title message frame is shown as well.
			if (trackFrameVisibility) {
				showNoTitleFromAWSFrame(true);
			}
		}

		tPanel.add(trackCanvas);

		trackFrame.setTitle(titleFrameLabel);
		trackFrame.setIconImage(im.getImage());

		trackFrame.pack();
		if (trackFrameVisibility) {
			trackFrame.setVisible(true);
		}

		// Item actions become enabled only here; setDiscInf and setDiscInfForSameCondition disable
		// them again for every new page.
		currentDetailURL = targetStocker.getDetailPageURL();

		detailButton.setEnabled(true);
		downloadButton.setEnabled(true);
		printButton.setEnabled(true);
		printWithModificationButton.setEnabled(true);
	} // showTarget()

	/**
	 * Fires the detail button's listener as a click would. A disabled button ignores doClick, so
	 * this has an effect only once an item is shown.
	 */
	public void clickDetail() {
		detailButton.doClick();
	} // clickDetail()

	/**
	 * Downloads the current jacket into a new temporary file and passes that file to the drag
	 * listener.
	 */
	public void beDraggableJacket() {
		prepareDDImageFile();
		dragListener.setFile(ddImagefile);
	}

	public void notBeDraggableJacket() {
		dragListener.clearFile();
	}

	/**
	 * Acts only on an existing jacket frame. Showing it prepares the drag file again when drag is
	 * enabled, and hiding it always clears the file. With no frame, nothing changes.
	 */
	public void changeImageFrameVisibility(boolean flag) {
		if (imageFrame != null) {
			imageFrame.setVisible(flag);

			if (flag) {
				if (getDragAndDropAvailability()) {
					beDraggableJacket();
				}
			}
			else {
				notBeDraggableJacket();
			}
		}
	} // changeImageFrameVisibility()

	/**
	 * Applies the change to any current frame first, then records the choice so later showTarget
	 * calls follow it.
	 */
	public void setImageFrameVisible(boolean flag) {
		changeImageFrameVisibility(flag);
		imageFrameVisibility = flag;
		dragLabel.setEnabled(flag);
	} // setImageFrameVisible()

	/**
	 * Works even when no track frame exists yet; the stored flag then decides whether the next
	 * showTarget displays the new frame.
	 */
	public void setTrackFrameVisible(boolean flag) {
		if (trackFrame != null) {
			trackFrame.setVisible(flag);
		}
		trackFrameVisibility = flag;
	} // setTrackFrameVisible()

	/**
	 * These setters and getters only store the check box choices; other classes read them back
	 * through the getters.
	 */
	public void setUseMora(boolean flag) {
		useMoraFlag = flag;
	}

	public boolean getUseMora() {
		return useMoraFlag;
	}

	public void setUseMusicDownloadOnItunes(boolean flag) {
		useMusicDownloadOnItunesFlag = flag;
	}

	public boolean getUseMusicDownloadOnItunes() {
		return useMusicDownloadOnItunesFlag;
	}

	public void setUseLyricsSearch(boolean flag) {
		useLyricsSearchFlag = flag;
	}

	public boolean getUseLyricsSearchFlag() {
		return useLyricsSearchFlag;
	}

	public void setUseMoraRanking(boolean flag) {
		useMoraRankingFlag = flag;
	}

	public boolean getUseMoraRanking() {
		return useMoraRankingFlag;
	}

	/**
	 * Copies the link results into parseResult, gives each one a display keyword, replaces its
	 * link with the URL-decoded form and redraws the link frame. With English labels, title Foo
	 * and artist Bar give "Title:Foo, Artist:Bar", and a link containing %20 gets a space. If
	 * decoding fails, the undecoded link is kept.
	 */
	public void setResultFromItunesStore(Vector linkData) {
		int linkDataCount = linkData.size();
		parseResult = new LinkDataStocker[linkDataCount];

		String keyword = null;
		String linkURL = null;

		for (int i = 0; i < linkDataCount; i++) {
			parseResult[i] = (LinkDataStocker) linkData.get(i);
			keyword = titleLabelName2 + parseResult[i].getTitle() + new String(
					", ") + artistLabelName + parseResult[i].getArtist();

			parseResult[i].setKeyword(keyword);

			try {
				linkURL = URLDecoder.decode(parseResult[i].getLinkURL(),
						"UTF-8");
				parseResult[i].setLinkURL(linkURL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setOuterLinkBody();

		return;
	} // setResultFromItunesStore()

	/**
	 * Works like setResultFromItunesStore, but starts each keyword with its 1-based rank, so the
	 * third entry begins "No.3 ". The link URLs are left as received.
	 */
	public void setResultFromItunesStoreRanking(Vector resultVector) {
		int linkDataCount = resultVector.size();
		parseResultForItunesRanking = new LinkDataStocker[linkDataCount];

		String index = null;
		String keyword = null;

		for (int i = 0; i < linkDataCount; i++) {
			try {
				parseResultForItunesRanking[i] = (LinkDataStocker) resultVector
						.get(i);

				index = new String("No.") + String.valueOf(i + 1) + new String(
						" ");

				keyword = index + titleLabelName2
						+ parseResultForItunesRanking[i].getTitle()
						+ new String(", ") + artistLabelName
						+ parseResultForItunesRanking[i].getArtist();

				parseResultForItunesRanking[i].setKeyword(keyword);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setOuterLinkBodyForItunesRanking();

		return;

	}

	/*
	 * Set result from Mora and create outerLinkFrameForMora
	 */
	public void setResultFromMora(Vector linkData) {
		// A null vector clears parseResultForMora and still opens the frame, which then shows the
		// no-result messages.
		if (linkData == null) {
			parseResultForMora = null;

			setOuterLinkBodyForMora();

			return;
		}

		int linkDataCount = linkData.size();
		parseResultForMora = new LinkDataStocker[linkDataCount];

		String keyword = null;
		String linkURL = null;

		// Each keyword is built from the entry's own title and artist with the current label set,
		// so it follows the interface language.
		for (int i = 0; i < linkDataCount; i++) {
			parseResultForMora[i] = (LinkDataStocker) linkData.get(i);
			keyword = titleLabelName2 + parseResultForMora[i].getTitle()
					+ new String(", ") + artistLabelName
					+ parseResultForMora[i].getArtist();

			parseResultForMora[i].setKeyword(keyword);

			try {
				linkURL = URLDecoder.decode(parseResultForMora[i].getLinkURL(),
						"UTF-8");
				parseResultForMora[i].setLinkURL(linkURL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setOuterLinkBodyForMora();

		return;
	} // setResultFromMora()

	/*
	 * Set result from MoraRanking and create outerLinkFrameForMoraRanking
	 */
	public void setResultForMoraRanking(Vector resultVector) {
		// Decodes each link, then splits the entry's existing keyword into artist and title. The
		// artist is the text between the first full-width colon and the next ASCII colon, and the
		// title is everything after that ASCII colon, both trimmed. For example, "Rank：Foo : Bar"
		// gives artist "Foo" and title "Bar". If either colon is missing or is the last character,
		// artist and title stay as they were, and the keyword is kept for display.
		int linkDataCount = resultVector.size();
		parseResultForMoraRanking = new LinkDataStocker[linkDataCount];

		String keyword = null;
		String linkURL = null;

		for (int i = 0; i < linkDataCount; i++) {
			parseResultForMoraRanking[i] = (LinkDataStocker) resultVector
					.get(i);
			try {
				linkURL = URLDecoder.decode(parseResultForMoraRanking[i]
						.getLinkURL(), "UTF-8");
				parseResultForMoraRanking[i].setLinkURL(linkURL);

				keyword = parseResultForMoraRanking[i].getKeyword();

				int colonLast = -1; // position of the full-width colon
				int colonSecondLast = -1; // position of the following ASCII colon

				if (keyword != null) {
					colonLast = keyword.indexOf("：");
					// colonLast + 1 < length ensures text follows the full-width colon before the
					// search for the ASCII colon starts after it.
					if ((colonLast >= 0) && ((colonLast + 1) < keyword.length())) {
						colonSecondLast = keyword.indexOf(":", colonLast + 1);
						if ((colonSecondLast >= 0)
								&& ((colonSecondLast + 1) < keyword.length())) {
							String artistName = keyword.substring(
									colonLast + 1, colonSecondLast);
							String titleName = keyword
									.substring(colonSecondLast + 1);
							if (artistName != null) {
								artistName = artistName.trim();
								parseResultForMoraRanking[i]
										.setArtist(artistName);
							}

							if (titleName != null) {
								titleName = titleName.trim();
								parseResultForMoraRanking[i].setTitle(titleName);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setOuterLinkBodyForMoraRanking();

		return;
	} // setResultForMoraRanking()

	/*
	 * Set body of outerLinkFrameForItunesRanking
	 */
	public void setOuterLinkBodyForItunesRanking() {
		// Reuses the frame when it exists, replacing its window listener and content. Otherwise it
		// creates the frame 100 px right of and 50 px below the main window, unless a position was
		// stored. The list holds the heading, a "\n" row and one keyword per entry, so entry i
		// sits at list row i + 2. A null array leaves the list empty.
		if (outerLinkFrameForItunesRanking != null) {
			outerLinkFrameForItunesRanking.setVisible(false);
			outerLinkFrameForItunesRanking
					.removeWindowListener(currentOuterLinkFrameListenerForItunesRanking);
			outerLinkFrameForItunesRanking.getContentPane().removeAll();
		}
		else {
			outerLinkFrameForItunesRanking = new JFrame();
			outerLinkFrameForItunesRanking
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			outerLinkFrameForItunesRanking.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = getBounds();
			if (outerLinkFrameForItunesRankingX > -1) {
				x = outerLinkFrameForItunesRankingX;
			}
			else {
				x = (int) (bound.getX() + 100);
			}
			if (outerLinkFrameForItunesRankingY > -1) {
				y = outerLinkFrameForItunesRankingY;
			}
			else {
				y = (int) (bound.getY() + 50);
			}

			bound = new Rectangle(x, y, 300, 200);
			outerLinkFrameForItunesRanking.setBounds(bound);
		}

		currentOuterLinkFrameListenerForItunesRanking = new OuterLinkFrameListenerForItunesRanking(
				this);
		outerLinkFrameForItunesRanking
				.addWindowListener(currentOuterLinkFrameListenerForItunesRanking);
		JPanel tPanel = new JPanel();
		JScrollPane sPanel = new JScrollPane(tPanel);

		outerLinkFrameForItunesRanking.getContentPane().add(sPanel);

		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new OuterLinkListenerForItunesRanking(
				this, trackCanvas, getButtonListener));

		if (parseResultForItunesRanking != null) {
			listModel.addElement(outerLinkMsgForItunesRanking);
			listModel.addElement("\n");
			for (int i = 0; i < parseResultForItunesRanking.length; i++) {
				listModel.addElement(parseResultForItunesRanking[i].getKeyword());
			}
		}

		tPanel.add(trackCanvas);

		outerLinkFrameForItunesRanking.setTitle("iTunes Store Ranking");

		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));

		outerLinkFrameForItunesRanking.setIconImage(im.getImage());

		outerLinkFrameForItunesRanking.pack();
		outerLinkFrameForItunesRanking.setVisible(true);

		return;
	} // setOuterLinkBodyForItunesRanking()

	/*
	 * Set body of outerLinkFrameForMoraRanking
	 */
	public void setOuterLinkBodyForMoraRanking() {
		// Same structure as the store-ranking frame, placed 200 px right of and 100 px below the
		// main window by default. For example, a main window at (100, 80) gives (300, 180).
		if (outerLinkFrameForMoraRanking != null) {
			outerLinkFrameForMoraRanking.setVisible(false);
			outerLinkFrameForMoraRanking
					.removeWindowListener(currentOuterLinkFrameListenerForMoraRanking);
			outerLinkFrameForMoraRanking.getContentPane().removeAll();
		}
		else {
			outerLinkFrameForMoraRanking = new JFrame();
			outerLinkFrameForMoraRanking
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			outerLinkFrameForMoraRanking.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = getBounds();
			if (outerLinkFrameForMoraRankingX > -1) {
				x = outerLinkFrameForMoraRankingX;
			}
			else {
				x = (int) (bound.getX() + 200);
			}
			if (outerLinkFrameForMoraRankingY > -1) {
				y = outerLinkFrameForMoraRankingY;
			}
			else {
				y = (int) (bound.getY() + 100);
			}

			bound = new Rectangle(x, y, 300, 200);
			outerLinkFrameForMoraRanking.setBounds(bound);
		}

		currentOuterLinkFrameListenerForMoraRanking = new OuterLinkFrameListenerForMoraRanking(
				this);
		outerLinkFrameForMoraRanking
				.addWindowListener(currentOuterLinkFrameListenerForMoraRanking);
		JPanel tPanel = new JPanel();
		JScrollPane sPanel = new JScrollPane(tPanel);

		outerLinkFrameForMoraRanking.getContentPane().add(sPanel);

		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new OuterLinkListenerForMoraRanking(this,
				trackCanvas, getButtonListener));

		if (parseResultForMoraRanking != null) {
			listModel.addElement(outerLinkMsgForMoraRanking);
			listModel.addElement("\n");
			for (int i = 0; i < parseResultForMoraRanking.length; i++) {
				listModel.addElement(parseResultForMoraRanking[i].getKeyword());
			}
		}

		tPanel.add(trackCanvas);

		outerLinkFrameForMoraRanking.setTitle("Mora Ranking");

		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));

		outerLinkFrameForMoraRanking.setIconImage(im.getImage());

		outerLinkFrameForMoraRanking.pack();
		outerLinkFrameForMoraRanking.setVisible(true);

		return;
	} // setOuterLinkBodyForMoraRanking()

	/*
	 * Set album information in screen
	 */
	public void setDiscInf(ResultStocker[] stockers) {
		// Starts a new result set at page 1. setTotalPageNumber must be called first for
		// nextItemsButton to be set correctly. All stored pages and remembered items are dropped
		// and the tabs removed, then a non-empty array becomes tab 1 with no item chosen. Item
		// buttons stay disabled until showTarget runs, and the window comes to the front only when
		// there are results.
		currentPageNumber = 1;
		if (totalPageNumber > 1) {
			nextItemsButton.setEnabled(true);
		}
		else {
			nextItemsButton.setEnabled(false);
		}

		stockerForResultStocker.removeAllElements();
		currentIndexInResultStocker.removeAllElements();
		currentIndexForResultStocker = -1;

		oTabbedPane.removeAll();
		if ((stockers != null) && (stockers.length > 0)) {
			stockerForResultStocker.add(stockers);
			currentIndexInResultStocker.add(new Integer(-1));
			currentItemIndex = -1;
			setDiscInfBody(stockers);
		}

		detailButton.setEnabled(false);
		downloadButton.setEnabled(false);
		printButton.setEnabled(false);
		dragLabel.setEnabled(false);
		printWithModificationButton.setEnabled(false);

		if ((stockers != null) && (stockers.length > 0)) {
			toFront();
		}

		return;
	} // setDiscInf()

	/*
	 * Set album information in "next page"
	 */
	public void setDiscInfForSameCondition(ResultStocker[] stockers) {
		// Adds the next page of the same query as a new tab, and currentPageNumber goes up by one.
		// nextItemsButton stays enabled only while pages remain: with 3 pages it is enabled after
		// page 2 and disabled after page 3. An empty array adds no tab but still counts as a page.
		currentPageNumber++;
		if (totalPageNumber > currentPageNumber) {
			nextItemsButton.setEnabled(true);
		}
		else {
			nextItemsButton.setEnabled(false);
		}

		if ((stockers != null) && (stockers.length > 0)) {
			stockerForResultStocker.add(stockers);
			currentIndexInResultStocker.add(new Integer(-1));
			currentItemIndex = -1;
			setDiscInfBody(stockers);
		}

		detailButton.setEnabled(false);
		downloadButton.setEnabled(false);
		printButton.setEnabled(false);
		dragLabel.setEnabled(false);
		printWithModificationButton.setEnabled(false);

		toFront();

		return;
	} // setDiscInfForSameCondition()

	/*
	 * Set body of outerLinkFrame
	 */
	public void setOuterLinkBody() {
		// Reuses or creates the store link frame. A new frame opens right of trackFrame at the
		// same top unless a position is stored, so trackFrame must exist the first time this runs.
		// The rows are a heading, "\n" and one keyword per result. When parseResult is null or
		// empty, they are the two no-result messages separated by "\n".
		if (outerLinkFrame != null) {
			outerLinkFrame.setVisible(false);
			outerLinkFrame.removeWindowListener( currentOuterLinkFrameListener);
			outerLinkFrame.getContentPane().removeAll();
		}
		else {
			outerLinkFrame = new JFrame();
			outerLinkFrame
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			outerLinkFrame.setVisible(false);

			int x = 0, y = 0;
			Rectangle bound = trackFrame.getBounds();
			if (outerLinkFrameX > -1) {
				x = outerLinkFrameX;
			}
			else {
				x = (int) (bound.getX() + bound.getWidth());
			}
			if (outerLinkFrameY > -1) {
				y = outerLinkFrameY;
			}
			else {
				y = (int) (bound.getY());
			}

			bound = new Rectangle(x, y, 300, 200);
			outerLinkFrame.setBounds(bound);
		}

		currentOuterLinkFrameListener = new OuterLinkFrameListener(this);
		outerLinkFrame.addWindowListener(currentOuterLinkFrameListener);
		JPanel tPanel = new JPanel();
		JScrollPane sPanel = new JScrollPane(tPanel);

		outerLinkFrame.getContentPane().add(sPanel);

		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new OuterLinkListener(this, trackCanvas));

		// Keyword rows start at list index 2, behind the heading and the "\n" row;
		// OuterLinkListener receives the list for its clicks.
		if ((parseResult != null) && (parseResult.length > 0)) {
			listModel.addElement(outerLinkMsg);
			listModel.addElement("\n");
			for (int i = 0; i < parseResult.length; i++) {
				listModel.addElement(parseResult[i].getKeyword());
			}
		}
		else {
			listModel.addElement(outerLinkMsg2);
			listModel.addElement("\n");
			listModel.addElement(outerLinkMsg3);
		}

		tPanel.add(trackCanvas);

		outerLinkFrame.setTitle("For iTunes Store");

		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));

		outerLinkFrame.setIconImage(im.getImage());

		outerLinkFrame.pack();
		outerLinkFrame.setVisible(true);

		return;
	} // setOuterLinkBody()

	/*
	 * Set body of outerLinkFrameForMora
	 */
	public void setOuterLinkBodyForMora() {
		if (outerLinkFrameForMora != null) {
			outerLinkFrameForMora.setVisible(false);
			outerLinkFrameForMora
					.removeWindowListener(currentOuterLinkFrameListenerForMora);
			outerLinkFrameForMora.getContentPane().removeAll();
		}
		else {
			outerLinkFrameForMora = new JFrame();
			outerLinkFrameForMora
					.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			outerLinkFrameForMora.setVisible(false);

			// A new Mora frame goes right of the store link frame when that frame exists, and
			// right of trackFrame otherwise. So, as in setOuterLinkBody, one of the two must exist
			// the first time.
			Rectangle bound = null;
			if (outerLinkFrame != null) {
				bound = outerLinkFrame.getBounds();
			}
			else {
				bound = trackFrame.getBounds();
			}

			int x = 0, y = 0;
			if (outerLinkFrameForMoraX > -1) {
				x = outerLinkFrameForMoraX;
			}
			else {
				x = (int) (bound.getX() + bound.getWidth());
			}
			if (outerLinkFrameForMoraY > -1) {
				y = outerLinkFrameForMoraY;
			}
			else {
				y = (int) (bound.getY());
			}

			bound = new Rectangle(x, y, 300, 200);
			outerLinkFrameForMora.setBounds(bound);
		}

		currentOuterLinkFrameListenerForMora = new OuterLinkFrameListenerForMora(
				this);
		outerLinkFrameForMora
				.addWindowListener(currentOuterLinkFrameListenerForMora);
		JPanel tPanel = new JPanel();
		JScrollPane sPanel = new JScrollPane(tPanel);

		outerLinkFrameForMora.getContentPane().add(sPanel);

		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new OuterLinkListenerForMora(this,
				trackCanvas));

		// Both the null case and the empty case fall through to the no-result rows.
		if ((parseResultForMora != null) && (parseResultForMora.length > 0)) {
			listModel.addElement(outerLinkMsgForMora);
			listModel.addElement("\n");
			for (int i = 0; i < parseResultForMora.length; i++) {
				listModel.addElement(parseResultForMora[i].getKeyword());
			}
		}
		else {
			listModel.addElement(outerLinkMsgForMora2);
			listModel.addElement("\n");
			listModel.addElement(outerLinkMsgForMora3);
		}

		tPanel.add(trackCanvas);

		outerLinkFrameForMora.setTitle("For Mora");

		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));

		outerLinkFrameForMora.setIconImage(im.getImage());

		outerLinkFrameForMora.pack();
		outerLinkFrameForMora.setVisible(true);

		return;
	} // setOuterLinkBodyForMora()

	/*
	 * Set each album information in JList
	 */
	public void setDiscInfBody(ResultStocker[] stockers) {
		// Turns one page of results into a new tab. Each row is the media kind (when present), the
		// artist label and artist, then the title label and title, for example English
		// "Artist:Foo,  Title: Bar". The tab is titled with the tab count plus one, so pages are
		// numbered 1, 2, 3 in order, and the new tab is selected. The scroll pane is hidden while
		// the tab is added and shown again before pack.
		if (stockers != null) {
			oTabbedScrollPane.setVisible(false);

			JPanel panelForList = new JPanel();
			panelForList.setLayout(new BorderLayout());

			String tempString = null;
			String tempArtistString = null;
			String[] elements = null;

			int elementCount = 0;

			if (stockers.length > 0) {
				elements = new String[stockers.length];

				for (int i = 0; i < stockers.length; i++) {
					tempString = stockers[i].getMediaKind();
					if (tempString != null) {
						tempArtistString = tempString + artistLabelName
								+ stockers[i].getArtist() + new String(",  ")
								+ titleLabelName + stockers[i].getTitle();
					}
					else {
						tempArtistString = artistLabelName
								+ stockers[i].getArtist() + new String(",  ")
								+ titleLabelName + stockers[i].getTitle();
					}
					elements[i] = tempArtistString;
				}

				JList list = new JList(elements);
				list.addMouseListener(new AlbumListListener(this, list));

				panelForList.add(list, BorderLayout.CENTER);

				// Selecting the new tab fires the TabbedPaneChangeListener added in init.
				elementCount = oTabbedPane.getTabCount();
				tempString = String.valueOf(elementCount + 1);
				oTabbedPane.add(tempString, panelForList);
				oTabbedPane.setSelectedIndex(elementCount);
			}
			oTabbedScrollPane.setVisible(true);
			pack();
			// setVisible is skipped while the main window is meant to stay hidden, for example
			// after showTargetAsScreenSaver has hidden it.
			if (getMainWindowVisibility()) {
				setVisible(true);
			}
		}
		return;
	} // setDiscInfBody()

	public void setUseiTunesWithGoogle(boolean flag) {
		useiTunesWithGoogleFlag = flag;
	}

	public boolean getUseiTunesWithGoogle() {
		return useiTunesWithGoogleFlag;
	}

	/*
	 * Initialization
	 */
	private void init() {
		// Japanese labels are used unless the default locale reports a display country name that
		// differs from the literal compared below; a null country name also keeps Japanese.
		boolean useJapaneseNames = true;
		String countryString = Locale.getDefault().getDisplayCountry();
		if ((countryString != null)
				&& (countryString.compareTo(new String("日本")) != 0)) {
			useJapaneseNames = false;
		}

		if (useJapaneseNames) {
			artistLabelName = j_artistLabelName;
			titleLabelName = j_titleLabelName;
			getButtonLabelName = j_getButtonLabelName;
			endButtonLabelName = j_endButtonLabelName;
			previousAlbumButtonLabelName = j_previousAlbumButtonLabelName;
			nextAlbumButtonLabelName = j_nextAlbumButtonLabelName;
			nextItemsButtonLabelName = j_nextItemsButtonLabelName;
			itemNumberLabelName = j_itemNumberLabelName;
			detailButtonLabelName = j_detailButtonLabelName;
			showJacketLabelName = j_showJacketLabelName;
			showTrackLabelName = j_showTrackLabelName;
			showInputAreaLabelName = j_showInputAreaLabelName;
			showInquireTargetLabelName = j_showInquireTargetLabelName;
			inquireTarget = j_inquireTarget;
			downloadButtonLabelName = j_downloadButtonLabelName;
			printButtonLabelName = j_printButtonLabelName;
			withiTunesLabelName = j_withiTunesLabelName;
			noTrackData = j_noTrackData;
			searchWithGoogleButtonLabelName = j_searchWithGoogleButtonLabelName;
			changeImageLabelName = j_changeImageLabelName;
			intervalLabelName = j_intervalLabelName;
			printWithModificationButtonLabelName = j_printWithModificationButtonLabelName;
			endModificationButtonLabelName = j_endModificationButtonLabelName;
			lyricsSearchTargetLabelName = j_lyricsSearchTargetLabelName;
			lyricsInquireTarget = j_lyricsInquireTarget;
			useYahooAndItunesLabelName = j_useYahooAndItunesLabelName;
			musicTitleSelectionOperationLabelName = j_musicTitleSelectionOperationLabelName;
			useLyricsSearchLabelName = j_useLyricsSearchLabelName;
			useMoraLabelName = j_useMoraLabelName;
			outerLinkMsg = j_outerLinkMsg;
			outerLinkMsg2 = j_outerLinkMsg2;
			outerLinkMsg3 = j_outerLinkMsg3;
			titleLabelName2 = j_titleLabelName2;
			outerLinkMsgForMora = j_outerLinkMsgForMora;
			jacketFrameLabel = j_jacketFrameLabel;
			titleFrameLabel = j_titleFrameLabel;
			outerLinkMsgForMoraRanking = j_outerLinkMsgForMoraRanking;
			useMoraRankingLabelName = j_useMoraRankingLabelName;
			getFromMoraLabel = j_getFromMoraLabel;
			moraSingleRankingLabel = j_moraSingleRankingLabel;
			moraAlbumRankingLabel = j_moraAlbumRankingLabel;
			outerLinkMsgForMora2 = j_outerLinkMsgForMora2;
			outerLinkMsgForMora3 = j_outerLinkMsgForMora3;
			underWorkingLabel = j_underWorkingLabel;
			getFromItunesLabel = j_getFromItunesLabel;
			iTunesSingleRankingLabel = j_iTunesSingleRankingLabel;
			iTunesAlbumRankingLabel = j_iTunesAlbumRankingLabel;
			outerLinkMsgForItunesRanking = j_outerLinkMsgForItunesRanking;
			showRankingLabel = j_showRankingLabel;
			NoTitleFromAWSMsg1 = j_NoTitleFromAWSMsg1;
			NoTitleFromAWSMsg2 = j_NoTitleFromAWSMsg2;
			NoTitleFromAWSMsg3 = j_NoTitleFromAWSMsg3;
			getFromOriconLabel = j_getFromOriconLabel;
			oriconRankingLabel = j_oriconRankingLabel;
			iTunesWithGoogleLabelName = j_withiTunesWithGoogleLabelName;
			youTubeSearchLabelName = j_youTubeSearchLabelName;
			screensaverLabelName = j_screensaverLabelName;
			jacketDragLabelName = j_jacketDragLabelName;
		}
		else {
			artistLabelName = e_artistLabelName;
			titleLabelName = e_titleLabelName;
			getButtonLabelName = e_getButtonLabelName;
			endButtonLabelName = e_endButtonLabelName;
			previousAlbumButtonLabelName = e_previousAlbumButtonLabelName;
			nextAlbumButtonLabelName = e_nextAlbumButtonLabelName;
			nextItemsButtonLabelName = e_nextItemsButtonLabelName;
			itemNumberLabelName = e_itemNumberLabelName;
			detailButtonLabelName = e_detailButtonLabelName;
			showJacketLabelName = e_showJacketLabelName;
			showTrackLabelName = e_showTrackLabelName;
			showInputAreaLabelName = e_showInputAreaLabelName;
			showInquireTargetLabelName = e_showInquireTargetLabelName;
			inquireTarget = e_inquireTarget;
			downloadButtonLabelName = e_downloadButtonLabelName;
			printButtonLabelName = e_printButtonLabelName;
			withiTunesLabelName = e_withiTunesLabelName;
			noTrackData = e_noTrackData;
			searchWithGoogleButtonLabelName = e_searchWithGoogleButtonLabelName;
			changeImageLabelName = e_changeImageLabelName;
			intervalLabelName = e_intervalLabelName;
			printWithModificationButtonLabelName = e_printWithModificationButtonLabelName;
			endModificationButtonLabelName = e_endModificationButtonLabelName;
			lyricsSearchTargetLabelName = e_lyricsSearchTargetLabelName;
			lyricsInquireTarget = e_lyricsInquireTarget;
			useYahooAndItunesLabelName = e_useYahooAndItunesLabelName;
			musicTitleSelectionOperationLabelName = e_musicTitleSelectionOperationLabelName;
			useLyricsSearchLabelName = e_useLyricsSearchLabelName;
			useMoraLabelName = e_useMoraLabelName;
			outerLinkMsg = e_outerLinkMsg;
			outerLinkMsg2 = e_outerLinkMsg2;
			outerLinkMsg3 = e_outerLinkMsg3;
			titleLabelName2 = e_titleLabelName2;
			outerLinkMsgForMora = e_outerLinkMsgForMora;
			jacketFrameLabel = e_jacketFrameLabel;
			titleFrameLabel = e_titleFrameLabel;
			outerLinkMsgForMoraRanking = e_outerLinkMsgForMoraRanking;
			useMoraRankingLabelName = e_useMoraRankingLabelName;
			getFromMoraLabel = e_getFromMoraLabel;
			moraSingleRankingLabel = e_moraSingleRankingLabel;
			moraAlbumRankingLabel = e_moraAlbumRankingLabel;
			outerLinkMsgForMora2 = e_outerLinkMsgForMora2;
			outerLinkMsgForMora3 = e_outerLinkMsgForMora3;
			underWorkingLabel = e_underWorkingLabel;
			getFromItunesLabel = e_getFromItunesLabel;
			iTunesSingleRankingLabel = e_iTunesSingleRankingLabel;
			iTunesAlbumRankingLabel = e_iTunesAlbumRankingLabel;
			outerLinkMsgForItunesRanking = e_outerLinkMsgForItunesRanking;
			showRankingLabel = e_showRankingLabel;
			NoTitleFromAWSMsg1 = e_NoTitleFromAWSMsg1;
			NoTitleFromAWSMsg2 = e_NoTitleFromAWSMsg2;
			NoTitleFromAWSMsg3 = e_NoTitleFromAWSMsg3;
			getFromOriconLabel = e_getFromOriconLabel;
			oriconRankingLabel = e_oriconRankingLabel;
			iTunesWithGoogleLabelName = e_withiTunesWithGoogleLabelName;
			youTubeSearchLabelName = e_youTubeSearchLabelName;
			screensaverLabelName = e_screensaverLabelName;
			jacketDragLabelName = e_jacketDragLabelName;
		}

		// Both result vectors have to exist before any result arrives, because setDiscInf empties
		// and fills them.
		stockerForResultStocker = new Vector();
		currentIndexInResultStocker = new Vector();

		JPanel bPane = new JPanel();
		bPane.setLayout(new BoxLayout(bPane, BoxLayout.Y_AXIS));
		JScrollPane sPane = new JScrollPane(bPane);

		// panel is a 2 by 1 grid of the artist and title rows. Four 1 by 5 grids and one 5 by 1
		// grid follow, and the result tabs come last, all stacked vertically inside a scroll pane.
		panel = new JPanel();
		panel.setLayout(new GridLayout(2, 1));

		JPanel aPanel = new JPanel();
		aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.X_AXIS));
		JPanel tPanel = new JPanel();
		tPanel.setLayout(new BoxLayout(tPanel, BoxLayout.X_AXIS));

		bPanel = new JPanel();
		bPanel.setLayout(new GridLayout(1, 5, 2, 0));

		bPanel3 = new JPanel();
		bPanel3.setLayout(new GridLayout(1, 5, 2, 0));

		bPanel4 = new JPanel();
		bPanel4.setLayout(new GridLayout(1, 5, 2, 0));

		bPanel5 = new JPanel();
		bPanel5.setLayout(new GridLayout(1, 5, 2, 0));

		bPanel6 = new JPanel();
		bPanel6.setLayout(new GridLayout(5, 1, 2, 0));

		// The change listener receives the tabbed pane itself. The tabs stay hidden until
		// setDiscInfBody adds the first page.
		oTabbedPane = new JTabbedPane();
		tabbedPaneListener = new TabbedPaneChangeListener(this, oTabbedPane);
		oTabbedPane.addChangeListener(tabbedPaneListener);
		oTabbedScrollPane = new JScrollPane(oTabbedPane);

		oTabbedScrollPane.setVisible(false);

		artistLabel = new JLabel(artistLabelName);
		titleLabel = new JLabel(titleLabelName);

		artistField = new JTextField();
		titleField = new JTextField();

		// One GetButtonActionListener is shared by the get button, the Enter-key listener of both
		// text fields, each new link thread and the ranking lists. It is therefore created before
		// any of them.
		getButtonListener = new GetButtonActionListener(this);

		TextFieldActionListener tempListener = new TextFieldActionListener(
				this, getButtonListener);
		artistField.addActionListener(tempListener);
		titleField.addActionListener(tempListener);

		getButton = new JButton(getButtonLabelName);
		getButton.setActionCommand("Get");
		getButton.addActionListener(getButtonListener);

		endButton = new JButton(endButtonLabelName);
		endButton.setActionCommand("End");
		endButton.addActionListener(new EndButtonActionListener());

		nextItemsButton = new JButton(nextItemsButtonLabelName);
		nextItemsButton.setActionCommand("NextItems");
		nextItemsButton.addActionListener(new NextItemsButtonActionListener(
				this));
		// Buttons that need results or a chosen item start disabled; setDiscInf,
		// setDiscInfForSameCondition, showTarget and showTargetAsScreenSaver switch them later.
		nextItemsButton.setEnabled(false);

		detailButton = new JButton(detailButtonLabelName);
		detailButton.setActionCommand("ShowDetail");
		detailButton.addActionListener(new DetailButtonActionListener(this));
		detailButton.setEnabled(false);

		downloadButton = new JButton(downloadButtonLabelName);
		downloadButton.setActionCommand("DownloadImage");
		downloadButton
				.addActionListener(new DownloadButtonActionListener(this));
		downloadButton.setEnabled(false);

		printButton = new JButton(printButtonLabelName);
		printButton.setActionCommand("Print");
		printButton.addActionListener(new PrintButtonActionListener(this));
		printButton.setEnabled(false);

		searchWithGoogleButton = new JButton(searchWithGoogleButtonLabelName);
		searchWithGoogleButton.setActionCommand("SearchWithGoogle");
		// Kept in a field because setCurrentiTunesThreadAvailability hands it to every new link
		// thread.
		googleButtonListener = new SearchWithGoogleButtonActionListener(this);
		searchWithGoogleButton.addActionListener(googleButtonListener);

		printWithModificationButton = new JButton(
				printWithModificationButtonLabelName);
		// Uses the same "Print" command string as printButton; the two buttons have separate
		// listeners.
		printWithModificationButton.setActionCommand("Print");
		printWithModificationButton
				.addActionListener(new PrintWithModificationButtonActionListener(
						this));
		printWithModificationButton.setEnabled(false);

		// One listener serves both Mora ranking buttons, which are told apart by their action
		// commands. The two store ranking buttons below are set up the same way.
		MoraRankingButtonActionListener tempMoraRankingListener = new MoraRankingButtonActionListener(
				this);
		moraSingleButton = new JButton(moraSingleRankingLabel);
		moraSingleButton.setActionCommand("getMoraSingleRanking");
		moraSingleButton.addActionListener(tempMoraRankingListener);

		moraAlbumButton = new JButton(moraAlbumRankingLabel);
		moraAlbumButton.setActionCommand("getMoraAlbumRanking");
		moraAlbumButton.addActionListener(tempMoraRankingListener);

		ItunesRankingButtonActionListener tempItunesRankingListener = new ItunesRankingButtonActionListener(
				this);
		iTunesStoreSingleButton = new JButton(iTunesSingleRankingLabel);
		iTunesStoreSingleButton.setActionCommand("getItunesSingleRanking");
		iTunesStoreSingleButton.addActionListener(tempItunesRankingListener);

		iTunesStoreAlbumButton = new JButton(iTunesAlbumRankingLabel);
		iTunesStoreAlbumButton.setActionCommand("getItunesAlbumRanking");
		iTunesStoreAlbumButton.addActionListener(tempItunesRankingListener);

		OriconRankingButtonActionListener tempOriconRankingListener = new OriconRankingButtonActionListener(
				this);
		OriconRankingButton = new JButton(oriconRankingLabel);
		OriconRankingButton.setActionCommand("getOriconRanking");
		OriconRankingButton.addActionListener(tempOriconRankingListener);

		searchWithYoutubeButton = new JButton(youTubeSearchLabelName);
		searchWithYoutubeButton.setActionCommand("SearchWithYoutube");
		searchWithYoutubeButton
				.addActionListener(new SearchWithYoutubeButtonActionListener(
						this));

		// The target combo starts at index 0, matching inquireTargetIndex, and starts disabled.
		// ShowInquireTargetCheckBoxItemListener receives a reference to it.
		JComboBox tempCombox = new JComboBox(inquireTarget);
		tempCombox.setSelectedIndex(0);
		tempCombox.addActionListener(new TargetListSelectionListener(this));
		tempCombox.setEnabled(false);

		JCheckBox showInquireTargetCheckBox = new JCheckBox(
				showInquireTargetLabelName, false);
		showInquireTargetCheckBox
				.addItemListener(new ShowInquireTargetCheckBoxItemListener(
						this, tempCombox));

		lyricsSearchTargetLabel = new JLabel(lyricsSearchTargetLabelName);

		JComboBox lyricsInquireTargetCombox = new JComboBox(lyricsInquireTarget);
		lyricsInquireTargetCombox.setSelectedIndex(0);
		lyricsInquireTargetCombox
				.addActionListener(new LyricsTargetListSelectionListener(this));

		// The jacket and track boxes start ticked, matching imageFrameVisibility and
		// trackFrameVisibility, which are both true. The remaining boxes start unticked.
		JCheckBox showImageCheckBox = new JCheckBox(showJacketLabelName, true);

		JCheckBox showTrackCheckBox = new JCheckBox(showTrackLabelName, true);

		JCheckBox iTunesCheckBox = new JCheckBox(withiTunesLabelName, false);

		multiJacketCheckBox = new JCheckBox(changeImageLabelName, false);

		JCheckBox useYahooAndItunesCheckBox = new JCheckBox(
				useYahooAndItunesLabelName, false);

		JCheckBox useLyricsSearchCheckBox = new JCheckBox(
				useLyricsSearchLabelName, false);

		JCheckBox useMoraCheckBox = new JCheckBox(useMoraLabelName, false);

		JCheckBox useMoraRankingCheckBox = new JCheckBox(
				useMoraRankingLabelName, false);

		iTunesWithGoogleCheckBox = new JCheckBox(iTunesWithGoogleLabelName,
				false);

		screensaverCheckBox = new JCheckBox(screensaverLabelName, false);

		// One ShowCheckBoxItemListener receives references to all ten boxes it listens to, so it
		// can tell which one changed.
		ShowCheckBoxItemListener showCheckBoxListener = new ShowCheckBoxItemListener(
				this, showImageCheckBox, showTrackCheckBox, iTunesCheckBox,
				multiJacketCheckBox, useYahooAndItunesCheckBox,
				useLyricsSearchCheckBox, useMoraCheckBox, useMoraRankingCheckBox,
				iTunesWithGoogleCheckBox, screensaverCheckBox);
		showImageCheckBox.addItemListener(showCheckBoxListener);
		showTrackCheckBox.addItemListener(showCheckBoxListener);
		iTunesCheckBox.addItemListener(showCheckBoxListener);
		multiJacketCheckBox.addItemListener(showCheckBoxListener);
		// The multi-jacket, Google and screen saver boxes stay disabled until
		// setCurrentiTunesThreadAvailability(true) enables them.
		multiJacketCheckBox.setEnabled(false);
		useYahooAndItunesCheckBox.addItemListener(showCheckBoxListener);
		useLyricsSearchCheckBox.addItemListener(showCheckBoxListener);
		useMoraCheckBox.addItemListener(showCheckBoxListener);
		useMoraRankingCheckBox.addItemListener(showCheckBoxListener);
		iTunesWithGoogleCheckBox.addItemListener(showCheckBoxListener);
		iTunesWithGoogleCheckBox.setEnabled(false);
		screensaverCheckBox.addItemListener(showCheckBoxListener);
		screensaverCheckBox.setEnabled(false);

		intervalPanel = new JPanel();
		intervalPanel.setLayout(new GridLayout(1, 2, 0, 0));

		intervalLabel = new JLabel(intervalLabelName);
		intervalLabel.setEnabled(false);
		// The interval field starts as "0", which getIntervalTime reads as 0. It stays disabled
		// along with its label until linking is turned on.
		intervalField = new JTextField("0");
		intervalField.setEnabled(false);
		intervalPanel.add(intervalLabel);
		intervalPanel.add(intervalField);

		jacketPanel = new JPanel();
		jacketPanel.setLayout(new GridLayout(1, 1, 0, 0));
		// The drag box starts unticked, matching dragAndDropAvailability being false; its listener
		// receives this window.
		dragCheckBox = new JCheckBox(jacketDragLabelName, false);
		DragCheckBoxItemListener dragCheckBoxItemListener = new DragCheckBoxItemListener(
				this);
		dragCheckBox.addItemListener(dragCheckBoxItemListener);
		jacketPanel.add(dragCheckBox);

		aPanel.add(artistLabel);
		aPanel.add(artistField);

		tPanel.add(titleLabel);
		tPanel.add(titleField);

		panel.add(aPanel);
		panel.add(tPanel);

		bPanel.add(showInquireTargetCheckBox);
		bPanel.add(tempCombox);
		bPanel.add(new JLabel(" "));
		bPanel.add(new JLabel(" "));
		bPanel.add(getButton);

		bPanel3.add(showImageCheckBox);
		bPanel3.add(showTrackCheckBox);
		bPanel3.add(searchWithGoogleButton);
		bPanel3.add(printButton);
		bPanel3.add(nextItemsButton);

		bPanel4.add(downloadButton);
		bPanel4.add(detailButton);
		bPanel4.add(searchWithYoutubeButton);
		bPanel4.add(printWithModificationButton);
		bPanel4.add(endButton);

		bPanel5.add(iTunesCheckBox);
		bPanel5.add(multiJacketCheckBox);
		bPanel5.add(intervalPanel);
		bPanel5.add(screensaverCheckBox);
		bPanel5.add(jacketPanel);

		// bPanel6 gets its five rows in order: a spacer, the click-action heading with the ranking
		// heading, the lyrics row with the store label, the store-search box with the
		// single-ranking button, and the album-ranking button.
		bPanel6.add(new JLabel(" "));
		JPanel tempPanelForMusicTitle = new JPanel();
		tempPanelForMusicTitle.setLayout(new GridLayout(1, 2, 2, 0));
		tempPanelForMusicTitle.add(new JLabel(
				musicTitleSelectionOperationLabelName));
		JPanel tempPanelForMusicTitle2 = new JPanel();
		tempPanelForMusicTitle2.setLayout(new GridLayout(1, 3, 2, 0));
		tempPanelForMusicTitle2.add(new JLabel(" "));
		tempPanelForMusicTitle2.add(new JLabel(" "));
		tempPanelForMusicTitle2.add(new JLabel(showRankingLabel,
				SwingConstants.CENTER));
		tempPanelForMusicTitle.add(tempPanelForMusicTitle2);

		bPanel6.add(tempPanelForMusicTitle);

		JPanel tempPanelForLyricsSearch = new JPanel();
		tempPanelForLyricsSearch.setLayout(new GridLayout(1, 2, 2, 0));
		JPanel tempPanelForLyricsSearch2 = new JPanel();
		tempPanelForLyricsSearch2.setLayout(new BoxLayout(tempPanelForLyricsSearch2, BoxLayout.X_AXIS));
		tempPanelForLyricsSearch2.add(useLyricsSearchCheckBox);
		tempPanelForLyricsSearch2.add(new JPanel());
		tempPanelForLyricsSearch2.add(lyricsInquireTargetCombox);
		tempPanelForLyricsSearch2.add(new JPanel());
		tempPanelForLyricsSearch.add(tempPanelForLyricsSearch2);
		
		JPanel tempPanelForYahooAndItunes = new JPanel();
		tempPanelForYahooAndItunes.setLayout(new GridLayout(1, 3, 2, 0));
		tempPanelForYahooAndItunes.add(new JLabel(" "));
		tempPanelForYahooAndItunes.add(new JLabel(" "));
		tempPanelForYahooAndItunes.add(new JLabel(getFromItunesLabel, SwingConstants.CENTER));
		tempPanelForLyricsSearch.add(tempPanelForYahooAndItunes);
		
		bPanel6.add(tempPanelForLyricsSearch);
	
		JPanel tempPanelForYahooAndItunes2 = new JPanel();
		tempPanelForYahooAndItunes2.setLayout(new GridLayout(1, 2, 2, 0));
		tempPanelForYahooAndItunes2.add(useYahooAndItunesCheckBox);
		JPanel tempPanelForYahooAndItunes3 = new JPanel();
		tempPanelForYahooAndItunes3.setLayout(new GridLayout(1, 3, 2, 0));
		tempPanelForYahooAndItunes3.add(new JLabel(" "));
		tempPanelForYahooAndItunes3.add(new JLabel(" "));
		tempPanelForYahooAndItunes3.add(iTunesStoreSingleButton);
		tempPanelForYahooAndItunes2.add(tempPanelForYahooAndItunes3);
		
		bPanel6.add(tempPanelForYahooAndItunes2);
	
		JPanel tempPanelForYahooAndItunes4 = new JPanel();
		tempPanelForYahooAndItunes4.setLayout(new GridLayout(1, 2, 2, 0));
		tempPanelForYahooAndItunes4.add(new JLabel(" "));
		JPanel tempPanelForYahooAndItunes5 = new JPanel();
		tempPanelForYahooAndItunes5.setLayout(new GridLayout(1, 3, 2, 0));
		tempPanelForYahooAndItunes5.add(new JLabel(" "));
		tempPanelForYahooAndItunes5.add(new JLabel(" "));
		tempPanelForYahooAndItunes5.add(iTunesStoreAlbumButton);
		tempPanelForYahooAndItunes4.add(tempPanelForYahooAndItunes5);
				
		bPanel6.add(tempPanelForYahooAndItunes4);
	
		// Caps each block's preferred width before the blocks are stacked, so a wide row cannot
		// push the window past the screen.
		setAppropriateSize(panel);
		setAppropriateSize(bPanel);
		setAppropriateSize(bPanel3);
		setAppropriateSize(bPanel4);
		setAppropriateSize(bPanel5);
		setAppropriateSize(bPanel6);

		bPane.add(panel);
		bPane.add(bPanel);
		bPane.add(bPanel3);
		bPane.add(bPanel4);
		bPane.add(bPanel5);
		bPane.add(bPanel6);

		// The tabs are added last, so results appear below all the controls.
		bPane.add(oTabbedScrollPane);

		getContentPane().add(sPane);

		setTitle("myJacket");

		ClassLoader classLoader = getClass().getClassLoader();
		ImageIcon im = new ImageIcon(classLoader.getResource("myJacket.png"));
		setIconImage(im.getImage());

		// Built once and hidden; showUnderWorkingFrame only moves and toggles it.
		underWorkingFrame = new JFrame();
		underWorkingFrame
				.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		JPanel underWorkingPanel = new JPanel();
		underWorkingPanel.setLayout(new GridLayout(1, 4));
		underWorkingPanel.add(new JLabel(underWorkingLabel));
		underWorkingPanel.add(new JLabel(" "));
		underWorkingPanel.add(new JLabel(" "));
		underWorkingPanel.add(new JLabel(" "));

		underWorkingFrame.getContentPane().add(underWorkingPanel);

		underWorkingFrame.setTitle(underWorkingLabel);
		underWorkingFrame.setIconImage(im.getImage());

		underWorkingFrame.pack();
		underWorkingFrame.setVisible(false);

		// The no-title frame's list has five rows: message 1, "\n", message 2, "\n", message 3.
		// NoTitleFromAWSFrameListener receives the list.
		noTitleFromAWSFrame = new JFrame();
		noTitleFromAWSFrame
				.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		JPanel noTitlePanel = new JPanel();
		noTitleFromAWSFrame.getContentPane().add(noTitlePanel);
		DefaultListModel listModel = new DefaultListModel();
		JList trackCanvas = new JList(listModel);
		trackCanvas.addMouseListener(new NoTitleFromAWSFrameListener(this,
				trackCanvas));
		listModel.addElement(NoTitleFromAWSMsg1);
		listModel.addElement("\n");
		listModel.addElement(NoTitleFromAWSMsg2);
		listModel.addElement("\n");
		listModel.addElement(NoTitleFromAWSMsg3);
		noTitlePanel.add(trackCanvas);

		noTitleFromAWSFrame.setTitle("No song titles");
		noTitleFromAWSFrame.setIconImage(im.getImage());

		noTitleFromAWSFrame.pack();
		noTitleFromAWSFrame.setVisible(false);

		// pack() runs before setVisible so the window opens at its preferred size, and
		// construction ends with the window shown.
		pack();

		setVisible(true);
	} // init()

	/**
	 * Limits only the preferred width, to 7/8 of the screen width. On a 1920 px screen, maxWidth
	 * is 7 * 1920 / 8 = 1680, so a preferred width of 1800 becomes 1680 and the height is kept.
	 * Narrower components are left untouched.
	 */
	private void setAppropriateSize(JComponent comp) {
		int maxWidth = 7 * Toolkit.getDefaultToolkit().getScreenSize().width / 8;
		Dimension d = comp.getPreferredSize();
		if (d.width > maxWidth) {
			d.width = maxWidth;
			comp.setPreferredSize(d);
		}
	} // setAppropriateSize
} // MainWindow
