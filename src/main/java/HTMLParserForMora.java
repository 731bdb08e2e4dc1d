import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;

/**
 * Reads one page of Mora's search answer, whose song rows are read as the iTunes Store's are. The
 * links to the result pages go to MusicListListener.setRestURL (null when the answer has one page
 * only); the rows whose song is the clicked title, by the shown artist when one is known, go to
 * setParseResultForMora, only when at least one matched.
 */
public class HTMLParserForMora extends HTMLParserForItunes {
	private String title = null;
	private Vector pageURL = new Vector();
	
	public HTMLParserForMora(MusicListListener parent, String artist, String title) {
		super(parent, artist, "title");
		this.title = title;
	}
	
	protected boolean accepts(String rowTitle, String rowArtist) {
		// rowTitle is never null here because handleEndTag tests it before calling accepts.
		return rowTitle.equals(title) && super.accepts(rowTitle, rowArtist);
	}
	
	public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
		if (t == HTML.Tag.A && "page".equals(a.getAttribute(HTML.Attribute.CLASS))) {
			// Page links are kept in page order and never become a song row's link.
			pageURL.add(a.getAttribute(HTML.Attribute.HREF));
		} else {
			super.handleStartTag(t, a, pos);
		}
	}
	
	/**
	 * Called once after the whole page was parsed.
	 */
	public void handleEndOfLineString(String eol) {
		parent.setRestURL(pageURL.size() > 0 ? pageURL : null);
		// When nothing matched, setParseResultForMora is not called at all.
		if (result.size() > 0) {
			parent.setParseResultForMora(result);
		}
	}
}
