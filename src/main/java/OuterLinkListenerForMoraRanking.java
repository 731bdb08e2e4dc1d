import javax.swing.JList;

/**
 * Clicks in the Mora ranking frame, as in the iTunes Store ranking frame: a ranked row puts its
 * artist and title in the window's fields and runs a new query.
 */
public class OuterLinkListenerForMoraRanking extends OuterLinkListenerForItunesRanking {
	
	public OuterLinkListenerForMoraRanking(MainWindow base, JList source, GetButtonActionListener getButtonListener) {
		super(base, source, getButtonListener);
	}
	
	/**
	 * Only the data source differs from the iTunes Store ranking listener: rows are read from the
	 * Mora ranking's link data.
	 */
	protected LinkDataStocker[] linkData() {
		return base.getLinkDataForMoraRanking();
	}
}
