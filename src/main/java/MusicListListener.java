/*
 * Handles clicks on the music list by searching for the clicked song's title on up to three kinds
 * of sites, all off the event thread. The song title is taken from the clicked row's text and
 * URL-encoded per site. Then, depending on the window's flags, a lyrics search page opens in the
 * browser, a store search and a second catalogue search are fetched, and a ranking feed is read.
 * Each response is kept as raw bytes in fields, decoded with the charset from its Content-Type,
 * and parsed by a handler that receives this listener and can store results through the public
 * setters. The results are then passed to the window on the event thread. The catalogue search may
 * follow further URLs over several rounds until one yields a result or no progress is made.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.html.parser.ParserDelegator;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class MusicListListener implements MouseListener {

	private MainWindow base = null;
	private JList source = null;
	/**
	 * Raw body of the store search, written by the fetch in mouseClicked and decoded only in
	 * parseHTMLData together with responseCharset.
	 */
	private byte[] responseByte = null;
	private Charset responseCharset = null;
	private String response = null;
	/**
	 * Store results read back after parsing and shown in the window; the handler can fill it
	 * through setParseResult.
	 */
	private Vector parseResult = null;
	/**
	 * Raw body of the current catalogue page, overwritten on each round of the follow-up search
	 * before parseHTMLDataForMoraCore reads it.
	 */
	private byte[] responseByteForMora = null;
	private Charset responseCharsetForMora = null;
	private Vector parseResultForMora = null;
	/**
	 * Unencoded title of the last click, passed to the catalogue parser so it can match rows
	 * against the plain text.
	 */
	private String selectedTitle = null;
	private Vector parseResultForMoraRanking = null;
	private byte[] responseByteForMoraRanking = null;
	/**
	 * Follow-up URLs for the catalogue search, filled through setRestURL; null means there is
	 * nothing more to try.
	 */
	private String[] restURL = null;
	/**
	 * The URL list tried in the previous round; a repeat of its first entry ends the rounds.
	 */
	private String[] oldURL = null;
	/**
	 * Runs the clicks' searches one after another off the event thread, so the window stays
	 * painted and answers during the fetches; what they show is handed to the event thread.
	 */
	static final ExecutorService searcher = Executors.newSingleThreadExecutor();
	

	/**
	 * Constructor
	 */
	public MusicListListener( MainWindow base, JList source ) {
		this.base = base;
		this.source = source;
	}
	
	/**
	 * 検索結果の設定・取得
	 */
	public void setParseResult( Vector parseResult ) { this.parseResult = parseResult; }
	public Vector getParseResult() { return parseResult; }
	public void setParseResultForMora( Vector parseResultForMora ) { this.parseResultForMora = parseResultForMora; }
	public Vector getParseResultForMora() { return parseResultForMora; }
	public void setParseResultForMoraRanking( Vector parseResultForMoraRanking ) { this.parseResultForMoraRanking = parseResultForMoraRanking; }
	public Vector getParseResultForMoraRanking() { return parseResultForMoraRanking; }
	
	/**
	 * 再検索 URL の設定・取得
	 */
	public void setRestURL( Vector vector ) {
		// Copies the vector's elements into a new array in the same order, casting each to String,
		// so a non-String element throws ClassCastException; a null vector leaves restURL null.
		restURL = null;
		if( vector != null ) {
			restURL = new String[ vector.size() ];
			for( int i = 0; i < restURL.length; i++ ) {
				restURL[ i ] = (String)vector.get( i );
			}
		}
	}
	public String[] getRestURL() { return restURL; }

	/**
	 * マウスボタンをクリックしたときの処理
	 */
	public void mouseClicked( MouseEvent event ) {
		// locationToIndex gives -1 for an empty list and otherwise the nearest row, even when the
		// click lands below the last row.
		int index = source.locationToIndex( event.getPoint() );

		// Clicks outside any row, or on one of the first three rows, start no search.
		if( index < 0 ) return;
		if( index == 0 ) return;
		if( index == 1 ) return;
		if( index == 2 ) return;

		// 選択された音楽タイトルを取得する
		String str = (String)source.getSelectedValue();
		// The text comes from the current selection rather than the clicked row; a blank line or a
		// row starting with "Disc" is not a song.
		if( str == null ) return;
		if( str.equals( "\n" ) ) return;
		if( str.startsWith( "Disc" ) ) return;

		// The single-thread executor queues searches in click order, so all field writes below
		// happen on that one thread; str is captured by the lambda.
		searcher.execute( () -> {
		// 再検索 URL と前回の再検索 URL をクリアする
		restURL = null;
		// Clearing the follow-up state and the old result keeps a later round from reusing pages
		// or results from the previous click.
		oldURL = null;

		// 前回の検索結果をクリアする
		parseResultForMora = null;

		// 音楽タイトルを取り出す
		String title = null;
		// The title is everything after the first space, e.g. "Artist My Song" gives index1 = 6
		// and title "My Song"; a row with no space, or a space as its last character, gives no
		// title.
		int index1 = str.indexOf( " " ); // アーティスト名とタイトル名はスペースで区切られている
		if( index1 >= 0 ) {
			if( ( index1 + 1 ) < str.length() ) {
				title = str.substring( index1 + 1 );
			}
		}
		// Returning here, before the working window is shown, means there is nothing to hide
		// later.
		if( title == null ) return;
		selectedTitle = title;
		
		// 音楽タイトルを Shift_JISのURLエンコードで encodeする for ItunesStore
		String itunesTitle = title;
		// 音楽タイトルを EUC-JP のURLエンコードで encodeする
		String eucJpTitle = title;
		// 音楽タイトルを Shift_JIS のURLエンコードで encodeする for Mora
		String moraTitle = title;
		
		// 歌詞検索のターゲット
		int titleIndex = base.getLyricsInquireTargetIndex();
		// A negative target index, such as when no target is chosen, falls back to the first
		// lyrics site.
		if( titleIndex < 0 ) {
			titleIndex = 0;
		}

		try {
			// 日本語（漢字，ひらがな，カタカナ）のURL encode
			if( title != null ) {
				// Lyrics targets 0 and 1 take Shift_JIS-encoded queries and every other target
				// takes UTF-8.
				if( ( titleIndex == 0 ) || ( titleIndex == 1 ) ) {
					title = URLEncoder.encode( title, "Shift_JIS" );
				} else {
					title = URLEncoder.encode( title, "UTF-8" );
				}
			}
			if( eucJpTitle != null ) {
				eucJpTitle = URLEncoder.encode( eucJpTitle, "EUC-JP" );
			}
			if( moraTitle != null ) {
				moraTitle = URLEncoder.encode( moraTitle, "Shift_JIS" );
			}
		} catch( java.lang.Exception e ) {
			// If an encoding fails, the variables not yet encoded keep their plain text and are
			// still placed into the URLs.
			e.printStackTrace();
		}

		// 処理中ウィンドウを表示する
		SwingUtilities.invokeLater( () -> base.showUnderWorkingFrame( true ) );

		// *************************************************************************
		// 歌詞検索サイトを表示する
		// *************************************************************************
		if( base.getUseLyricsSearchFlag() == true ) {

			// 歌詞検索URLの作成
			String lyricsURL = null;
			if( title != null ) {
				// Each of targets 0, 1 and 2 has its own search URL with the encoded title
				// inserted as the query word.
				if( titleIndex == 0 ) {
					lyricsURL = new String( "http://www.utamap.com/searchkasi.php?searchname=title&sortname=1&pattern=4&word=" ) + title + new String ( "&act=search" );
				}
				else if( titleIndex == 1 ) {
					lyricsURL = new String( "http://www.uta-net.com/user/ichiran.html?Aselect=2&Keyword=" ) + title + new String ( "&Bselect=4&Cselect=1" );
				}
				else if( titleIndex == 2 ) {
					String space = new String( " " );
					try {
						space = URLEncoder.encode( space, "UTF-8" );
					} catch( java.lang.Exception e ) { e.printStackTrace(); }
					
					lyricsURL = new String( "http://www.lyricsmode.com/search.php?what=songs&s=" )
						+ title;
				}
			}
			// A target index above 2 leaves lyricsURL null, so no page is opened.
			if( lyricsURL != null ) {
				try {
					BrowserLauncher.openURL( lyricsURL );
				} catch( Exception e ) {
					e.printStackTrace();
				}
			}
		}

		// *************************************************************************
		// Itunes Store の処理
		// *************************************************************************
		if( base.getUseMusicDownloadOnItunes() == true ) {
			try {
				if( itunesTitle != null ) {
					// The store query is encoded here in Shift_JIS, only when the store search is
					// enabled, matching the SJIS encoding named in its URL.
					itunesTitle = URLEncoder.encode( itunesTitle, "Shift_JIS" );
				}
				// 情報取得用の URL
				String itunesURL = "http://ax.phobos.apple.com.edgesuite.net/WebObjects/MZStoreServices.woa/wa/itmsSearch?WOURLEncoding=SJIS&lang=9&output=lm&partnerId=30&LS_PARAM=http%3A%2F%2Fclick.linksynergy.com%2Ffs-bin%2Fstat%3Fid%3DYOUR_LINKSHARE_ID%26offerid%3D94348%26type%3D3%26subid%3D0%26tmpid%3D2192%26RD_PARM1%3D&country=JP&term="
					+ itunesTitle + new String( "&media=music" );
				// Any failure while connecting, reading or parsing is printed and only skips the
				// store step; the later steps still run.
				URL url = new URL( itunesURL );
				URLConnection con = url.openConnection();

				// サーバーから入力を受け取る (InputStream)
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try( InputStream inReader = con.getInputStream() ) {

				int len = 0;
				byte[] buf = new byte[ 1000 ];
				// The body is buffered as raw bytes; the character set that the response declares
				// is applied later by the reader in the parse step.
				while( ( len = inReader.read( buf ) ) != -1 ) {
					baos.write( buf, 0, len );
				}
				}

				// インプットストリームの中身を変換（文字コードの変換）せずに byte の配列にしたものを生成
				responseByte = baos.toByteArray();
				// The charset is read from the same connection after the body has been read, and
				// parseHTMLData uses it to decode responseByte.
				responseCharset = charsetOf( con );

				parseHTMLData();
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}

		// *************************************************************************
		// Mora の処理
		// *************************************************************************

		if( base.getUseMora() == true ) {
			try {
				String url = null;
				if( moraTitle != null ) {
					// The encoded title appears twice in the query, once as the general word and
					// once in the unnamed parameter after TITLE_WORD.
					url = new String( "http://mora.jp/servlet/TrackFinder?INTERVAL=200&TEMPLATE=track_search_result.html&WORD_KIND=KEYWORD&GENERAL_WORD=" )
					+ moraTitle + new String( "&TITLE_WORD=&=" )
					+ moraTitle + "&ORDER=asc&SORT=&TYPE.x=55&TYPE.y=16"
					+ new String( "&TYPE=KEYWORD" );
				}
				if( url != null ) {
					
					URL url2 = new URL( url );
					URLConnection con = url2.openConnection();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try( InputStream inReader = con.getInputStream() ) {

					int len = 0;
					byte[] buf = new byte[ 1000 ];
					while( ( len = inReader.read( buf ) ) != -1 ) {
						baos.write( buf, 0, len );
					}
					}

					responseByteForMora = baos.toByteArray();
					// These two fields are the input of parseHTMLDataForMoraCore, and the
					// follow-up rounds overwrite them for each page.
					responseCharsetForMora = charsetOf( con );

					parseHTMLDataForMora();

				}
			} catch( Exception e ) {
				e.printStackTrace();
			}

			// Mora Ranking の処理
			if( base.getUseMoraRanking() == true ) {
				// The ranking feed is only fetched when the catalogue search is also enabled, and
				// its URL does not depend on the title.
				try {
					String url = new String( "http://playlog.jp/bp/getUserRanking?type=4&uid=0" );
					
					URL url2 = new URL( url );
					URLConnection con = url2.openConnection();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					try( InputStream inReader = con.getInputStream() ) {

					int len = 0;
					byte[] buf = new byte[ 1000 ];
					while( ( len = inReader.read( buf ) ) != -1 ) {
						baos.write( buf, 0, len );
					}
					}

					// No charset is kept for the ranking feed because the SAX parser finds the
					// encoding from the XML bytes themselves.
					responseByteForMoraRanking = baos.toByteArray();

					parseXMLData();
					
				} catch( Exception e ) {
					e.printStackTrace();
				}
			}

		}

		// Queued after every step above has finished, so the working window stays up during all
		// fetches and parses.
		SwingUtilities.invokeLater( () -> base.showUnderWorkingFrame( false ) );
		} );

	}


	/**
	 * MouseEvent：Nothing to do
	 */
	public void mouseEntered( MouseEvent event ) {
	}

	public void mouseExited( MouseEvent event ) {
	}

	public void mousePressed( MouseEvent event ) {
	}

	public void mouseReleased( MouseEvent event ) {
	}


	/**
	 * parseHTMLData for HTMLParserForItunes
	 */
	private void parseHTMLData() {
		try {
			// Decodes responseByte with responseCharset, which must already be set by the fetch; a
			// null array or charset throws and the error is only printed.
			ByteArrayInputStream is = new ByteArrayInputStream( responseByte );

			// Decodes the response bytes with the charset that the store declared.
			InputStreamReader reader = new InputStreamReader( is, responseCharset );

			ParserDelegator parser = new ParserDelegator();
			String artist = base.getArtistNameForShownTarget();
			// The true flag tells the parser to ignore charset declarations inside the page, since
			// the reader already decodes the bytes. invokeAndWait blocks this thread until the
			// window has taken parseResult, so the field cannot change before it is read.
			parser.parse( reader, new HTMLParserForItunes( this, artist ), true );

			// 検索結果を設定
			SwingUtilities.invokeAndWait( () -> base.setResultFromItunesStore( parseResult ) );

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}


	/**
	 * parseHTMLData for HTMLParserForMora
	 */
	private void parseHTMLDataForMora() {
		try {

			boolean isEnd = false;
			
			// The first page is parsed once; only when it yields no result does the search go on
			// with the follow-up URLs.
			parseHTMLDataForMoraCore();
			if( parseResultForMora != null ) {
				// 検索結果を設定
				SwingUtilities.invokeAndWait( () -> base.setResultFromMora( parseResultForMora ) );
				isEnd = true;
			}
			else {
				// Each round may replace restURL while parsing, so the loop runs until a round
				// reports the end.
				while( isEnd == false ) {
					// REST
					isEnd = parseHTMLDataForMoraAll();
				}
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * parseHTMLData for HTMLParserForMora
	 */
	// REST のときにコアの処理を連続して呼び出す
	private boolean parseHTMLDataForMoraAll() {
		
		// Runs one round of the follow-up search and returns true when the search is over, either
		// with a result shown or with null sent to the window.
		boolean isEnd = false;
		
		String[] urlArray = null;
		
		try {

			if( restURL != null ) {
				// The round works on a copy of restURL because parsing a page can replace restURL
				// while the loop runs.
				urlArray = new String[ restURL.length ];
				for( int j = 0; j < urlArray.length; j++ ) {
					urlArray[ j ] = restURL[ j ];
				}
				// If this round's first URL equals the previous round's first URL, the pages are
				// repeating, so the window is told there is no result and the rounds stop; e.g.
				// two rounds both starting with the same page URL end here.
				if( ( oldURL != null ) && ( oldURL[ 0 ].equals( urlArray[ 0 ] ) == true ) ) {
					// 前回と同じ URL なので終了する
					SwingUtilities.invokeAndWait( () -> base.setResultFromMora( null ) );
					isEnd = true;
					restURL = null; // ********restURLの取り扱い
					return isEnd;
					
				} else {
					
					// main loop
					for( int i = 0; i < urlArray.length; i++ ) {

						// Fetches each URL in order into the shared buffer fields and parses it,
						// using the same read loop as the first page.
						URL url2 = new URL( urlArray[ i ] );
						URLConnection con = url2.openConnection();

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						try( InputStream inReader = con.getInputStream() ) {

						int len = 0;
						byte[] buf = new byte[ 1000 ];
						while( ( len = inReader.read( buf ) ) != -1 ) {
							baos.write( buf, 0, len );
						}
						}

						responseByteForMora = baos.toByteArray();
						responseCharsetForMora = charsetOf( con );

						parseHTMLDataForMoraCore();
						// The first page that yields a result is shown and stops the rest of the
						// list; if none does, isEnd stays false and another round follows.
						if( parseResultForMora != null ) {

							// 検索結果を設定
							SwingUtilities.invokeAndWait( () -> base.setResultFromMora( parseResultForMora ) );
							isEnd = true;
							restURL = null; // ********restURLの取り扱い
							break;

						}

					}

				}

			} else {
				SwingUtilities.invokeAndWait( () -> base.setResultFromMora( null ) );
				isEnd = true;
				restURL = null; // ********restURLの取り扱い
			}

		} catch( Exception e ) {
			e.printStackTrace();
			isEnd = true;
			restURL = null; // ********restURLの取り扱い
		}

		// oldURL
		oldURL = urlArray;
		
		// Stores this round's list, or null after a failure before the copy, as the reference for
		// the next round's repeat check.
		return isEnd;
		
	}
	
	/**
	 * parseHTMLData for HTMLParserForMora core，REST のときにコアの処理を連続して呼び出す
	 */
	private void parseHTMLDataForMoraCore() {
		
		try {

			// Parses whatever responseByteForMora and responseCharsetForMora hold now, so callers
			// must set both first.
			ByteArrayInputStream is = new ByteArrayInputStream( responseByteForMora );

			InputStreamReader reader = new InputStreamReader( is, responseCharsetForMora );

			ParserDelegator parser = new ParserDelegator();
			String artist = base.getArtistNameForShownTarget();
			// The parser gets the shown artist and the unencoded title; any result it finds lands
			// in parseResultForMora through the setter.
			parser.parse( reader, new HTMLParserForMora( this, artist, selectedTitle ), true );

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The charset that the response declares in its Content-Type, else the platform default.
	 */
	private static Charset charsetOf( URLConnection con ) {
		// For "text/html; charset=\"EUC-JP\"; x=y" the name is cut after the 8 characters of
		// "charset=", split at ";", unquoted and trimmed to EUC-JP; with no header or no charset
		// the platform default is used.
		String type = con.getContentType();
		int index = ( type == null ) ? -1 : type.toLowerCase().indexOf( "charset=" );
		if( index < 0 ) return Charset.defaultCharset();
		// An unknown or malformed name makes Charset.forName throw, which the caller's catch turns
		// into a skipped step.
		return Charset.forName( type.substring( index + 8 ).split( ";" )[ 0 ].replace( "\"", "" ).trim() );
	}
	
	/**
	 * parseXMLData for MoraRankingDataHandlerSAX
	 */
	private void parseXMLData() {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 外部エンティティを読み込まない
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			SAXParser parser = factory.newSAXParser();

			// 取得したデータをパースする
			ByteArrayInputStream is = new ByteArrayInputStream( responseByteForMoraRanking );
			// The handler is given this listener and can store its rows with
			// setParseResultForMoraRanking, which the next line shows.
			parser.parse( new InputSource( is ), new MoraRankingDataHandlerSAX( this ) );

			// 検索結果を設定
			SwingUtilities.invokeAndWait( () -> base.setResultForMoraRanking( parseResultForMoraRanking ) );

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

}
