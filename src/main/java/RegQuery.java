public class RegQuery {
	private String REGQUERY_UTIL = "reg query ";
	/**
	 * The leading quote stays open, so the command line passes one quoted key path to reg query.
	 */
	private String DEFAULT_BROWSER_CMD = 
		REGQUERY_UTIL + "\"HKCR\\HTTP\\shell\\open\\command\\";
	private String IE_CMD_KEY = "iexplore.exe";

	/**
	 * デフォルトブラウザの実行アプリパスを取得します。
	 * @return 成功時はパス、エラー時はnull
	 */
	public String getDefaultBrowserPath() {
		// Any failure to start or read the process gives null instead of throwing.
		Process process = null;
		try {
			// レジストリコマンド実行
			process = Runtime.getRuntime().exec(DEFAULT_BROWSER_CMD);
			// 標準出力を文字列として受け取るスレッド生成。
			StreamReader reader = new StreamReader(process.getInputStream());
			// 標準出力を読み取り開始
			reader.start();
			// プロセスの終了を待つ
			process.waitFor();
			// 文字列として受け取った標準出力が切れるまで待つ。
			reader.join();
			// レジストリコマンドの実行結果を取得
			return reader.getResult();
		} catch (Exception e) {
			return null;
		} finally {
			// The process's streams are closed and the process is ended, also after a failure.
			if (process != null) {
				try {
					process.getOutputStream().close();
					process.getErrorStream().close();
					process.getInputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				process.destroy();
			}
		}
	}
	
	/**
	 * デフォルトブラウザがIEかどうか調べます。
	 * @return デフォルトブラウザがIEの場合はtrue,IE以外の場合、
	 * もしくはデフォルトブラウザが取得できなかった（エラー時）はfalse
	 */
	public boolean isDefaultIE() {
		// Matching is case-insensitive on the whole registry output, so any line mentioning the IE
		// executable counts.
		String path = getDefaultBrowserPath();
		if (path == null) {
			return false;
		} else if (path.toLowerCase().indexOf(IE_CMD_KEY) >= 0) {
			return true;
		} else {
			return false;
		}
	}
}
