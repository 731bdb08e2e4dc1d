/*
 * Checks that RegQuery reads the HTTP open command from the registry, finds Internet Explorer's
 * path in it and reports Internet Explorer as the default.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RegQueryTest {

	@Test
	public void defaultBrowserIsReadFromTheRegistry() {
		RegQuery query = new RegQuery();
		String path = query.getDefaultBrowserPath();
		assertTrue(path, path.contains("HKEY_CLASSES_ROOT\\HTTP\\shell\\open\\command"));
		assertTrue(path, path.contains("REG_SZ    \"C:\\Program Files\\Internet Explorer\\iexplore.exe\""));
		assertTrue(query.isDefaultIE());
	}
}
