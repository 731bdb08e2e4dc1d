// Stand-in for the browser launcher library: reports the URL on System.out and, where a desktop
// browser is available, opens it with java.awt.Desktop.
import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.net.URI;

public class BrowserLauncher {

	public static void openURL( String url ) throws Exception {
		System.out.println( "BrowserLauncher: " + url );
		if( !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) ) {
			Desktop.getDesktop().browse( new URI( url ) );
		}
	}
}
