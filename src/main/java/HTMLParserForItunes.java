import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Reads the iTunes Store search answer: one LinkDataStocker (title, artist, link URL) for each
 * song row by the shown album's artist, every row when that artist is null. The list, empty when
 * none matched, goes to MusicListListener.setParseResult when the page ends.
 */
public class HTMLParserForItunes extends HTMLEditorKit.ParserCallback {
	protected MusicListListener parent = null;
	protected String artist = null;
	protected Vector result = new Vector();
	private String titleClass = null;		/* class of the cell holding the song's link */
	
	/* the row being read */
	private String cellClass = null;
	private String linkURL = null;
	private String rowTitle = null;
	private String rowArtist = null;
	
	public HTMLParserForItunes(MusicListListener parent, String artist) {
		this(parent, artist, "name");
	}
	
	protected HTMLParserForItunes(MusicListListener parent, String artist, String titleClass) {
		this.parent = parent;
		this.artist = artist;
		this.titleClass = titleClass;
	}
	
	/**
	 * Whether a song row is listed: by the shown artist, or any when that artist is null.
	 */
	protected boolean accepts(String rowTitle, String rowArtist) {
		// Exact, case-sensitive match. A row with no artist cell is kept only when artist is null.
		return artist == null || artist.equals(rowArtist);
	}
	
	public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
		if (t == HTML.Tag.TR) {
			// Each row starts empty, so a row without a title or link is skipped at its end and
			// nothing carries over from the row before.
			linkURL = null;
			rowTitle = null;
			rowArtist = null;
		} else if (t == HTML.Tag.TD) {
			// Null when the cell has no class, and text outside classed cells is ignored.
			cellClass = (String) a.getAttribute(HTML.Attribute.CLASS);
		} else if (t == HTML.Tag.A && titleClass.equals(cellClass)) {
			// Only links inside the title cell are taken. A later link in the same cell replaces
			// the earlier one.
			linkURL = (String) a.getAttribute(HTML.Attribute.HREF);
		}
	}
	
	public void handleText(char[] data, int pos) {
		String text = new String(data);
		if (titleClass.equals(cellClass)) {
			// Text pieces within one cell are joined, so "A" then "B" gives "AB".
			rowTitle = (rowTitle == null) ? text : rowTitle + text;
		} else if ("artist".equals(cellClass)) {
			rowArtist = (rowArtist == null) ? text : rowArtist + text;
		}
	}
	
	public void handleEndTag(HTML.Tag t, int pos) {
		if (t == HTML.Tag.TD) {
			// Closing the cell stops text collection until the next TD.
			cellClass = null;
		} else if (t == HTML.Tag.TR && rowTitle != null && linkURL != null && accepts(rowTitle, rowArtist)) {
			// Added only with both a title and a link; the artist may be null.
			LinkDataStocker tmpdata = new LinkDataStocker();
			tmpdata.setTitle(rowTitle);
			tmpdata.setArtist(rowArtist);
			tmpdata.setLinkURL(linkURL);
			result.add(tmpdata);
		}
	}
	
	/**
	 * Called once after the whole page was parsed.
	 */
	public void handleEndOfLineString(String eol) {
		parent.setParseResult(result);
	}
}
