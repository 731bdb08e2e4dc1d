import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * iTunesと連動するスレッド：再生中の曲が変わるとそのアルバムを問い合わせてジャケットを表示する。
 * About once a second it asks iTunes what plays. With many jackets on, the next album with image
 * data is shown every 10 + interval seconds; with the screen-saver flag on, the shown album goes to
 * the screen saver whenever the saver is not running.
 */
public class WithiTunesThread extends Thread {
	private MainWindow base = null;
	private GetButtonActionListener getButtonListener = null;
	private SearchWithGoogleButtonActionListener googleButtonListener = null;
	/**
	 * These flags are set from the event thread and read by this loop, hence volatile.
	 */
	private volatile boolean loopFlag = true;
	private volatile boolean multiJacketFlag = false;
	private volatile boolean screenSaverFlag = false;
	
	private String currentTrack = null;		/* artist and album last seen */
	private int resultSize = 0;				/* albums the last query found */
	private int shownIndex = -1;			/* album shown now, -1 for none */
	private long shownTime = 0;				/* when it was shown */
	
	public WithiTunesThread(MainWindow base, GetButtonActionListener getButtonListener,
			SearchWithGoogleButtonActionListener googleButtonListener) {
		this.base = base;
		this.getButtonListener = getButtonListener;
		this.googleButtonListener = googleButtonListener;
	}
	
	public void setLoopFlag(boolean flag) {
		loopFlag = flag;
	}
	public void setMultiJacketFlag(boolean flag) {
		multiJacketFlag = flag;
	}
	public void setScreenSaverFlag(boolean flag) {
		screenSaverFlag = flag;
	}
	
	public void run() {
		// The flag is checked once per pass, so stopping can take up to a second plus any query in
		// progress.
		while (loopFlag) {
			try {
				final String[] track = ITunes.getCurrentTrack();
				// An empty artist and an empty album together mean nothing plays. Artist and album
				// are compared joined by a newline, so a change to either one queries again.
				if ((track != null) && (track[0].length() > 0 || track[1].length() > 0)
						&& !(track[0] + "\n" + track[1]).equals(currentTrack)) {
					currentTrack = track[0] + "\n" + track[1];
					// invokeAndWait returns only after the query has run, so resultSize, which is
					// written on the event thread, is seen here.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() { query(track[0], track[1]); }
					});
					// With -1, nextIndex starts at (-1 + 1) % size = 0, the first result.
					shownIndex = -1;
					show(nextIndex());
				} else if (multiJacketFlag && (resultSize > 1) && (shownIndex >= 0)
						&& (System.currentTimeMillis() - shownTime >= (10 + base.getIntervalTime()) * 1000L)) {
					show(nextIndex());
				} else if (screenSaverFlag && (shownIndex >= 0) && !base.getScreenSaverRunning()) {
					show(shownIndex);
				}
				sleep(1000);
			} catch (Exception e) {
				// An exception is printed and the loop goes on polling.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Asks Amazon for the album, and Google's images when Amazon has none and Google is also used.
	 */
	private void query(String artist, String album) {
		base.setArtistName(artist);
		base.setTitleName(album);
		getButtonListener.actionPerformed(new ActionEvent(base, ActionEvent.ACTION_PERFORMED, "Get"));
		// A result that is not available counts as no albums at all.
		resultSize = getButtonListener.getResultAvailability() ? getButtonListener.getResultStockerSize() : 0;
		if ((resultSize == 0) && base.getUseiTunesWithGoogle()) {
			googleButtonListener.searchWithGoogleWebService();
			googleButtonListener.retrieveJSONData();
			resultSize = googleButtonListener.getResultAvailability() ? googleButtonListener.getResultStockerSize() : 0;
		}
	}
	
	/**
	 * The next result after the shown one that has image data, after the last the first again;
	 * -1 when none has.
	 */
	private int nextIndex() {
		// The loop tries each result once: size 3 with 2 shown checks 0, 1 and 2. Size 0 gives -1.
		for (int i = 1; i <= resultSize; i++) {
			int index = (shownIndex + i) % resultSize;
			if (base.isImageDataReady(index)) {
				return index;
			}
		}
		return -1;
	}
	
	/**
	 * The screen saver draws on its full-screen frames from this thread (active rendering): drawn
	 * on the event thread, the frames' first paint would come after the jacket and cover it. The
	 * window's own frames are built on the event thread.
	 */
	private void show(final int index) throws Exception {
		// With -1 nothing changes, and the album shown before stays current.
		if (index < 0) {
			return;
		}
		shownIndex = index;
		shownTime = System.currentTimeMillis();
		if (screenSaverFlag) {
			base.showTargetAsScreenSaver(index);
		} else {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() { base.showTarget(index); }
			});
		}
	}
}
