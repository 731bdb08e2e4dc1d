/**
 * 
 * 外部リンク（曲名・アーティスト名・検索キーワード・リンクURL）を格納するクラス
 */
public class LinkDataStocker {
	String title = null;		/* 曲名またはアルバムタイトル */
	String artist = null;		/* アーティスト名 */
	/**
	 * The HTML parsers here set only title, artist and linkURL, so keyword stays null for their
	 * rows.
	 */
	String keyword = null;		/* 一覧に表示するキーワード */
	String linkURL = null;		/* リンク先URL */
	
	/**
	 * Each setter stores the given reference as it is, so a null clears the field.
	 */
	public void setTitle(String inf) {
		title = inf;
	}
	public String getTitle() {
		return title;
	}
	public void setArtist(String inf) {
		artist = inf;
	}
	public String getArtist() {
		return artist;
	}
	public void setKeyword(String inf) {
		keyword = inf;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setLinkURL(String inf) {
		linkURL = inf;
	}
	public String getLinkURL() {
		return linkURL;
	}
}
