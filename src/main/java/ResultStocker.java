/*
 * Holds one search result as plain mutable state: a detail page URL, three sizes of image URL each
 * with a width and height, an artist, a title, a track list and a media kind. Each field has a
 * matching setter and getter that store or return the value as given, with no validation or
 * copying. Unset strings stay null and unset sizes stay 0. The search listeners fill an array of
 * these for each response. The Google image search fills the small and large image slots. The
 * video search fills only the large slot and the detail page URL.
 */
import java.util.Vector;

/**
 * 
 * 検索結果を格納するクラス
 */
public class ResultStocker {
	/* インスタンス変数　*/
	String detailPageURL = null;	/* 詳細ページURL */
	String smallImageURL = null;		/* アルバムジャケットの画像URL(Small) */
	/**
	 * Sizes stay 0 until a setter is called, so 0 means no size was recorded.
	 */
	int smallImageWidth = 0;
	int smallImageHeight = 0;
	String mediumImageURL = null;		/* アルバムジャケットの画像URL(Medium) */
	int mediumImageWidth = 0;
	int mediumImageHeight = 0;
	String largeImageURL = null;		/* アルバムジャケットの画像URL(Large ) */
	int largeImageWidth = 0;
	int largeImageHeight = 0;
	String artist = null;				/* アーティスト名 */
	String title = null;				/* アルバムタイトル */
	Vector tracks = null;				/* トラック名の配列 */
	String mediaKind = null;			/* メディアの種類 */
	
	public void setMediaKind(String inf) {
		mediaKind = inf;
	}
	public String getMediaKind() {
		return mediaKind;
	}
	public void setDetailPageURL(String inf) {
		detailPageURL = inf;
	}
	public String getDetailPageURL() {
		return detailPageURL;
	}
	public void setSmallImageURL(String inf) {
		smallImageURL = inf;
	}
	public String getSmallImageURL() {
		return smallImageURL;
	}
	public void setSmallImageWidth(int inf) {
		smallImageWidth = inf;
	}
	public int getSmallImageWidth() {
		return smallImageWidth;
	}
	public void setSmallImageHeight(int inf) {
		smallImageHeight = inf;
	}
	public int getSmallImageHeight() {
		return smallImageHeight;
	}
	public void setMediumImageURL(String inf) {
		mediumImageURL = inf;
	}
	public String getMediumImageURL() {
		return mediumImageURL;
	}
	public void setMediumImageWidth(int inf) {
		mediumImageWidth = inf;
	}
	public int getMediumImageWidth() {
		return mediumImageWidth;
	}
	public void setMediumImageHeight(int inf) {
		mediumImageHeight = inf;
	}
	public int getMediumImageHeight() {
		return mediumImageHeight;
	}
	public void setLargeImageURL(String inf) {
		largeImageURL = inf;
	}
	public String getLargeImageURL() {
		return largeImageURL;
	}
	public void setLargeImageWidth(int inf) {
		largeImageWidth = inf;
	}
	public int getLargeImageWidth() {
		return largeImageWidth;
	}
	public void setLargeImageHeight(int inf) {
		largeImageHeight = inf;
	}
	public int getLargeImageHeight() {
		return largeImageHeight;
	}
	public void setArtist(String inf) {
		artist = inf;
	}
	public String getArtist() {
		return artist;
	}
	public void setTitle(String inf) {
		title = inf;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Stores the caller's Vector itself, so later changes made through either reference are seen
	 * by both.
	 */
	public void setTracks(Vector inf) {
		tracks = inf;
	}
	public Vector getTracks() {
		return tracks;
	}
}
