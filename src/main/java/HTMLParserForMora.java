import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Reads one page of Mora's search answer. The links to the result pages go to
 * MusicListListener.setRestURL (null when the answer has one page only); the rows whose song is
 * the clicked title, by the shown artist when one is known, go to setParseResultForMora, only when
 * at least one matched.
 */
public class HTMLParserForMora extends HTMLEditorKit.ParserCallback {
	private MusicListListener parent = null;
	private String artist = null;
	private String title = null;
	private Vector result = new Vector();
	private Vector pageURL = new Vector();
	
	/* the row being read */
	private String cellClass = null;
	private String linkURL = null;
	private String rowTitle = null;
	private String rowArtist = null;
	
	public HTMLParserForMora(MusicListListener parent, String artist, String title) {
		this.parent = parent;
		this.artist = artist;
		this.title = title;
	}
	
	public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
		if (t == HTML.Tag.TR) {
			linkURL = null;
			rowTitle = null;
			rowArtist = null;
		} else if (t == HTML.Tag.TD) {
			cellClass = (String) a.getAttribute(HTML.Attribute.CLASS);
		} else if (t == HTML.Tag.A && "page".equals(a.getAttribute(HTML.Attribute.CLASS))) {
			pageURL.add(a.getAttribute(HTML.Attribute.HREF));
		} else if (t == HTML.Tag.A && "title".equals(cellClass)) {
			linkURL = (String) a.getAttribute(HTML.Attribute.HREF);
		}
	}
	
	public void handleText(char[] data, int pos) {
		String text = new String(data);
		if ("title".equals(cellClass)) {
			rowTitle = (rowTitle == null) ? text : rowTitle + text;
		} else if ("artist".equals(cellClass)) {
			rowArtist = (rowArtist == null) ? text : rowArtist + text;
		}
	}
	
	public void handleEndTag(HTML.Tag t, int pos) {
		if (t == HTML.Tag.TD) {
			cellClass = null;
		} else if (t == HTML.Tag.TR && linkURL != null && title != null && title.equals(rowTitle)) {
			if (artist == null || artist.equals(rowArtist)) {
				LinkDataStocker tmpdata = new LinkDataStocker();
				tmpdata.setTitle(rowTitle);
				tmpdata.setArtist(rowArtist);
				tmpdata.setLinkURL(linkURL);
				result.add(tmpdata);
			}
		}
	}
	
	/**
	 * Called once after the whole page was parsed.
	 */
	public void handleEndOfLineString(String eol) {
		parent.setRestURL(pageURL.size() > 0 ? pageURL : null);
		if (result.size() > 0) {
			parent.setParseResultForMora(result);
		}
	}
}
