/*
 * Posts ProgressDismissRunnable to the view's UI thread, but only while the static
 * JjwtkcView.running flag is true.
 */
package joey.present.trade.ui;

final class ProgressDismissTask implements Runnable {
	final JjwtkcView view;

	ProgressDismissTask(JjwtkcView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (JjwtkcView.running) {
			view.runOnUiThread(new ProgressDismissRunnable(this));
		}
	}
}
