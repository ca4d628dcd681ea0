package joey.present.trade.ui;

/**
 * Only while JYTspcView.running is set, it posts DismissDialogRunnable to the UI thread.
 */
final class RefreshTask implements Runnable {
	final JYTspcView view;
	RefreshTask(JYTspcView jytspcview) {
		this.view = jytspcview;
	}
	@Override
	public final void run() {
		if (JYTspcView.running) {
			view.runOnUiThread(new DismissDialogRunnable(this));
		}
	}
}
