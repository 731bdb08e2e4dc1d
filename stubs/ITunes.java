// Stand-in for iTunes' scripting interface: the track now playing is read from the UTF-8 text
// file named by system property itunes.nowplaying (line 1 artist, line 2 album).
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ITunes {

	/** {artist, album} of the track now playing, or null when nothing plays. */
	public static String[] getCurrentTrack() {
		String file = System.getProperty( "itunes.nowplaying" );
		if( file == null || file.isEmpty() ) return null;
		try {
			List<String> lines = Files.readAllLines( Paths.get( file ), StandardCharsets.UTF_8 );
			if( lines.size() < 2 ) return null;
			String artist = lines.get( 0 ).replace( "\uFEFF", "" ).trim();
			String album = lines.get( 1 ).trim();
			return new String[] { artist, album };
		} catch( Exception e ) {
			return null;
		}
	}
}
