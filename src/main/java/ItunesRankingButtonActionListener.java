import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class ItunesRankingButtonActionListener implements ActionListener{

	private MainWindow base = null;
	private byte[] responseByteForItunesRanking = null;
	private Vector parseResultForItunesRanking = null;
	/**
	 * One worker thread, so clicks queue and run one at a time, and the shared response and result
	 * fields are written by one download at a time.
	 */
	private final ExecutorService searcher = Executors.newSingleThreadExecutor();
	
	public ItunesRankingButtonActionListener(MainWindow base){
		this.base = base;
	}
	
	/**
	 * The download and parse run on this listener's own thread, one click after another, so the
	 * window stays painted; the busy frame is shown until they end.
	 */
	public void actionPerformed(ActionEvent evt){
		if(evt.getActionCommand().equals("getItunesSingleRanking") == true){
			// Shown on the event thread before the task is queued, then hidden through invokeLater
			// because the task runs on the worker thread.
			base.showUnderWorkingFrame(true);
			searcher.execute(() -> {
			getRanking(0);
			// Runs whether or not getRanking succeeded, because getRanking catches its own
			// exceptions.
			SwingUtilities.invokeLater(() -> base.showUnderWorkingFrame(false));
			});
		}
		else if(evt.getActionCommand().equals("getItunesAlbumRanking") == true){
			base.showUnderWorkingFrame(true);
			searcher.execute(() -> {
			getRanking(1);
			SwingUtilities.invokeLater(() -> base.showUnderWorkingFrame(false));
			});
		}
	}

	//setter and getter

	public void setParseResultForItunesRanking(Vector v) {
		this.parseResultForItunesRanking = v;
	}

	public Vector getParseResultForItunesRanking() {
		return parseResultForItunesRanking;
	}
	
	/**
	 * mode 0 asks for the top songs and any other value for the top albums of the Japanese store.
	 */
	private void getRanking(int mode){
		try{
			String kind = (mode == 0) ? "topsongs" : "topalbums";
			URL url = new URL("http://ax.phobos.apple.com.edgesuite.net/WebObjects/MZStore.woa/wpa/MRSS/" + kind + "/sf=143462/limit=100/rss.xml");
			URLConnection conn = url.openConnection();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try(InputStream in = conn.getInputStream()){
			int size = 0;
			byte[] buf = new byte[1000];
			while((size = in.read(buf)) != -1){
				os.write(buf, 0, size);
			}
			}
			responseByteForItunesRanking = os.toByteArray();
			parseXMLData(mode);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void parseXMLData(int mode) throws Exception{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		//do not resolve external entities or DTDs from the downloaded data
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser saxparser = factory.newSAXParser();
		
		// The handler writes its list back through setParseResultForItunesRanking during
		// endDocument, before parse returns.
		saxparser.parse(new InputSource(new ByteArrayInputStream(responseByteForItunesRanking)), new ItunesRankingDataHandlerSAX(this, mode));
		// invokeAndWait holds the worker until the frame has the list, so the next queued click
		// cannot replace the result first.
		SwingUtilities.invokeAndWait(() -> base.setResultFromItunesStoreRanking(parseResultForItunesRanking));
	}
	
}
