import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.sun.net.httpserver.HttpServer;

/**
 * Test helper and base of the window tests: the stand-in server in this JVM as the program's HTTP
 * proxy, what BrowserLauncher was handed, the window as Main builds it, and clicks on its lists
 * and buttons.
 */
public class StandIn {
	/**
	 * One server per JVM, shared by every test; start creates it only once.
	 */
	static HttpServer server = null;
	static ByteArrayOutputStream output = new ByteArrayOutputStream();
	MainWindow w;

	@Before
	public void openWindowOnStandIns() throws Exception {
		start();
		w = openWindow();
	}

	@After
	public void closeWindows() throws Exception {
		closeAll();
	}

	/** Clicks the window's check box with that label. */
	void check(String label) throws Exception {
		onEdt(() -> find(w.getContentPane(), JCheckBox.class, label).doClick());
	}

	static synchronized void start() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port.
			server = StandInServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
			final PrintStream out = System.out;
			// Everything printed is still written out and is also copied into output, so
			// lastOpened can read it.
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					out.write(b);
					// The program prints from other threads as well, hence the lock.
					synchronized (output) { output.write(b); }
				}
			}, true, "UTF-8"));
		}
		// Reset for each test, so lastOpened sees only what this test opened.
		synchronized (output) { output.reset(); }
	}

	/** The URL BrowserLauncher was last handed, null when none since start(). */
	static String lastOpened() throws Exception {
		String text;
		synchronized (output) { text = output.toString("UTF-8"); }
		int index = text.lastIndexOf("BrowserLauncher: ");
		// 17 is the length of "BrowserLauncher: ", and the split keeps only the rest of that line.
		return index < 0 ? null : text.substring(index + 17).split("\\R")[0];
	}

	static MainWindow openWindow() throws Exception {
		Main.main(new String[0]);
		Frame[] frames = Frame.getFrames();
		// Searching from the newest frame, and skipping disposed windows left by earlier tests.
		for (int i = frames.length - 1; i >= 0; i--) {
			if (frames[i] instanceof MainWindow && frames[i].isDisplayable()) {
				return (MainWindow) frames[i];
			}
		}
		throw new IllegalStateException("no window");
	}

	static void closeAll() throws Exception {
		// Every frame is disposed, including ones the program opened itself.
		onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void query(MainWindow w, String artist, String title) throws Exception {
		onEdt(() -> {
			w.artistField.setText(artist);
			w.titleField.setText(title);
			w.getButton.doClick();
		});
	}

	/** Selects a row and clicks it, as a user's click does. */
	static void click(JList list, int row, int count) throws Exception {
		onEdt(clicking(list, row, count));
	}

	/** The click, to be run on the event thread. */
	static Runnable clicking(JList list, int row, int count) {
		return () -> {
			list.setSelectedIndex(row);
			// The row must exist, because getCellBounds gives null otherwise. The event lands 1 px
			// inside the cell, so it hits that row.
			Rectangle r = list.getCellBounds(row, row);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 1, r.y + 1, count, false));
		};
	}

	static void waitFor(BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Polls every 100 ms and throws once millis have passed.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(100);
		}
	}

	/** The first component of that class under c, with that text when text is not null. */
	static <T extends Component> T find(Container c, Class<T> cls, String text) {
		for (Component child : c.getComponents()) {
			// Depth first, in component order. A text given requires a button class, because of
			// the cast.
			if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return cls.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, cls, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static JList list(Container c) {
		return find(c, JList.class, null);
	}

	static Object[] rows(JList list) {
		Object[] rows = new Object[list.getModel().getSize()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = list.getModel().getElementAt(i);
		}
		return rows;
	}
}
