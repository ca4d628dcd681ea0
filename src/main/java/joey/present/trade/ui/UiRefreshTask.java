/*
 * Runnable that, while the static JYTspcView_xg.running flag is set, posts a DismissDialogTask to
 * the view's UI thread.
 */
package joey.present.trade.ui;

final class UiRefreshTask implements Runnable {

	final JYTspcView_xg view;

	UiRefreshTask(final JYTspcView_xg view) {
		this.view = view;
	}

	public final void run() {
		if (JYTspcView_xg.running) {
			view.runOnUiThread(new DismissDialogTask(this));
		}
	}

}
