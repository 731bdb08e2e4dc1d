/*
 * Keeps the main window's display and search options in step with ten check boxes. The constructor
 * stores the window and each box. itemStateChanged finds which box fired and passes true on
 * selection, or false on deselection, to the matching MainWindow setter. Every field must be
 * non-null before an event arrives, because the comparison calls equals on each field in turn.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * 各種表示・検索設定のチェックボックスのためのイベントリスナー
 */
public class ShowCheckBoxItemListener implements ItemListener {
	private JCheckBox imageCheckBox = null;				/* イメージ画像の表示有無チェックボックス */
	private JCheckBox trackCheckBox = null;				/* 曲名一覧の表示有無チェックボックス */
	private JCheckBox iTunesCheckBox = null;			/* iTunes探し実行チェックボックス */
	private JCheckBox multiJacketCheckBox = null;		/* MultiJacket探し実行チェックボックス */
	private JCheckBox yahooAndItunesCheckBox = null;	/* Yahoo!ミュージックダウンロードと連動させるかチェックボックス */
	private JCheckBox lyricsSearchCheckBox = null;		/* 歌詞検索を実行チェックボックス */
	private JCheckBox moraCheckBox = null;				/* moraで音楽データを購入チェックボックス */
	private JCheckBox moraRankingCheckBox = null;		/* moraをランキング検索で用いるかのチェックボックス */
	private JCheckBox iTunesWithGoogleCheckBox = null;	/* iTunesでGoogleをつかうかのチェックボックス */
	private JCheckBox screensaverCheckBox = null;		/* スクリーンセーバーモードにするかいなかのチェックボックス */
	private MainWindow mainWindow = null;				/* メインフレーム */
	
	/**
	 * Stores references only; the listener must also be added to each box for its events to arrive
	 * here.
	 */
	public ShowCheckBoxItemListener(MainWindow mainWindow,
		JCheckBox imageCheckBox, JCheckBox trackCheckBox, JCheckBox iTunesCheckBox, JCheckBox multiJacketCheckBox,
		JCheckBox yahooAndItunesCheckBox, JCheckBox lyricsSearchCheckBox, JCheckBox moraCheckBox,
		JCheckBox moraRankingCheckBox, JCheckBox iTunesWithGoogleCheckBox, JCheckBox screensaverCheckBox) {
		this.mainWindow = mainWindow;
		this.imageCheckBox = imageCheckBox;
		this.trackCheckBox = trackCheckBox;
		this.iTunesCheckBox = iTunesCheckBox;
		this.multiJacketCheckBox = multiJacketCheckBox;
		this.yahooAndItunesCheckBox = yahooAndItunesCheckBox;
		this.lyricsSearchCheckBox = lyricsSearchCheckBox;
		this.moraCheckBox = moraCheckBox;
		this.moraRankingCheckBox = moraRankingCheckBox;
		this.iTunesWithGoogleCheckBox = iTunesWithGoogleCheckBox;
		this.screensaverCheckBox = screensaverCheckBox;
	}
	/**
	 * Only SELECTED and DESELECTED changes act. The else-if chain stops at the first box that
	 * matches, and an event from a box that was not passed in changes nothing.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = null;
		if (e.getStateChange() == ItemEvent.SELECTED) {
			source = e.getItem();
			// JCheckBox does not override equals, so this is an identity test against the event's
			// item.
			if (imageCheckBox.equals(source)) {
				mainWindow.setImageFrameVisible(true);
			} else if (trackCheckBox.equals(source)) {
				mainWindow.setTrackFrameVisible(true);
			} else if (iTunesCheckBox.equals(source)) {
				mainWindow.setCurrentiTunesThreadAvailability(true);
			} else if (multiJacketCheckBox.equals(source)) {
				mainWindow.setUseMultiJacketWithiTunes(true);
			} else if (yahooAndItunesCheckBox.equals(source)) {
				mainWindow.setUseMusicDownloadOnItunes(true);
			} else if (lyricsSearchCheckBox.equals(source)) {
				mainWindow.setUseLyricsSearch(true);
			} else if (moraCheckBox.equals(source)) {
				mainWindow.setUseMora(true);
			} else if (moraRankingCheckBox.equals(source)) {
				mainWindow.setUseMoraRanking(true);
			} else if (iTunesWithGoogleCheckBox.equals(source)) {
				mainWindow.setUseiTunesWithGoogle(true);
			} else if (screensaverCheckBox.equals(source)) {
				// For example, checking the last box calls setScreenSaverMode(true) only after
				// nine failed comparisons.
				mainWindow.setScreenSaverMode(true);
			}
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			// The boxes are tested in the same order as in the selection branch, with false passed
			// instead, so each box toggles one MainWindow flag both ways.
			source = e.getItem();
			if (imageCheckBox.equals(source)) {
				mainWindow.setImageFrameVisible(false);
			} else if (trackCheckBox.equals(source)) {
				mainWindow.setTrackFrameVisible(false);
			} else if (iTunesCheckBox.equals(source)) {
				mainWindow.setCurrentiTunesThreadAvailability(false);
			} else if (multiJacketCheckBox.equals(source)) {
				mainWindow.setUseMultiJacketWithiTunes(false);
			} else if (yahooAndItunesCheckBox.equals(source)) {
				mainWindow.setUseMusicDownloadOnItunes(false);
			} else if (lyricsSearchCheckBox.equals(source)) {
				mainWindow.setUseLyricsSearch(false);
			} else if (moraCheckBox.equals(source)) {
				mainWindow.setUseMora(false);
			} else if (moraRankingCheckBox.equals(source)) {
				mainWindow.setUseMoraRanking(false);
			} else if (iTunesWithGoogleCheckBox.equals(source)) {
				mainWindow.setUseiTunesWithGoogle(false);
			} else if (screensaverCheckBox.equals(source)) {
				mainWindow.setScreenSaverMode(false);
			}
		}
	}
	
}
