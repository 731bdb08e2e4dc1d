import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a process's output stream to its end on its own thread, so the process never blocks on a
 * full pipe.
 */
public class StreamReader extends Thread {
	private InputStream is = null;
	private String result = null;
	
	public StreamReader(InputStream is) {
		this.is = is;
	}
	
	public void run() {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Bytes are copied in chunks of up to 1000 until read returns -1 at the stream's end.
			byte[] buf = new byte[1000];
			int size = 0;
			while ((size = is.read(buf)) != -1) {
				os.write(buf, 0, size);
			}
			// The bytes are decoded with the platform's default charset.
			result = os.toString();
		} catch (Exception e) {
			// null tells the caller that the output could not be read
			result = null;
		}
	}
	
	/**
	 * @return 読み取った文字列、失敗時はnull
	 */
	public String getResult() {
		// Still null until run has finished, so read it after join.
		return result;
	}
}
