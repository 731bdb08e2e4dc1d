/*
 * Downloads one of two ranking feeds on a button click, parses it with MoraRankingDataHandlerSAX
 * and hands the resulting list to the main window. Work runs on a single background thread, so
 * repeated clicks queue up instead of overlapping. The parse result comes back through
 * setParseResultForMoraRanking, which the handler calls at the end of the document, before
 * parseXMLData reads that field on the event thread.
 */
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

public class MoraRankingButtonActionListener implements ActionListener{

	private MainWindow base = null;
	private byte[] responseByteForMoraRanking = null;
	private Vector parseResultForMoraRanking = null;
	private final ExecutorService searcher = Executors.newSingleThreadExecutor();
	
	public MoraRankingButtonActionListener(MainWindow base){
		this.base = base;
	}
	
	/**
	 * The download and parse run on this listener's own thread, one click after another, so the
	 * window stays painted; the busy frame is shown until they end.
	 */
	public void actionPerformed(ActionEvent evt){
		if(evt.getActionCommand().equals("getMoraSingleRanking") == true){
			base.showUnderWorkingFrame(true);
			searcher.execute(() -> {
			getRanking(0);
			// getRanking catches its own exceptions, so the busy frame is hidden even when the
			// download or parse fails.
			SwingUtilities.invokeLater(() -> base.showUnderWorkingFrame(false));
			});
		}
		else if(evt.getActionCommand().equals("getMoraAlbumRanking") == true){
			base.showUnderWorkingFrame(true);
			searcher.execute(() -> {
			getRanking(1);
			SwingUtilities.invokeLater(() -> base.showUnderWorkingFrame(false));
			});
		}
		
	}

	//setter and getter

	public void setParseResultForMoraRanking(Vector v) {
		this.parseResultForMoraRanking  =  v;
	}

	public Vector getParseResultForMoraRanking() {
		return parseResultForMoraRanking;
	}		
	
	/**
	 * Mode 0 requests one ranking type and any other mode requests the other; the response is
	 * buffered whole before parsing starts.
	 */
	private void getRanking(int mode){
		try{
			URL url = null;
			if(mode == 0){
				url = new URL(new String("http://playlog.jp/bp/getUserRanking?type=4&uid=" + 0));
			}
			else{
				url = new URL(new String("http://playlog.jp/bp/getUserRanking?type=5&uid=" + 0));
			}
     	    URLConnection conn  = url.openConnection();	
     	    ByteArrayOutputStream os = new ByteArrayOutputStream();
     	    // Try-with-resources closes the stream even if reading fails; the 1000-byte buffer
     	    // only sets the chunk size.
     	    try(InputStream in = conn.getInputStream()){
     	    
     	    int size = 0;
     	    byte[] buf = new byte[1000];
     	    while((size =  in.read(buf)) != -1 ){
     	    	os.write(buf, 0, size);
     	    }
     	    }
     	    responseByteForMoraRanking = os.toByteArray();
     	    parseXMLData();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void parseXMLData(){
		try{
			SAXParserFactory factory  =  SAXParserFactory.newInstance();
			//do not resolve external entities or DTDs from the downloaded data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxparser  =  factory.newSAXParser();
						
			ByteArrayInputStream bais  =  new ByteArrayInputStream(responseByteForMoraRanking);
				
			saxparser.parse(new InputSource(bais), new MoraRankingDataHandlerSAX(this) );
			// invokeAndWait keeps this worker waiting until the window has taken the result, so
			// the busy frame is hidden only afterwards.
			SwingUtilities.invokeAndWait(() -> base.setResultForMoraRanking(parseResultForMoraRanking));
	}
	catch(Exception e){
		e.printStackTrace();
	}
}	
	
}
