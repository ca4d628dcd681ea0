/*
 * Runs the view's reloadData on whichever thread executes it, such as one a Handler posts to.
 */
package joey.present.trade.ui;

final class ViewRefreshRunnable implements Runnable {
	ViewRefreshRunnable(JYUserinfoview jyUserinfoview) {
		view = jyUserinfoview;
	}

	@Override
	public final void run() {
		view.reloadData();
	}

	final JYUserinfoview view;
}
