/*
 * When JYXjjcView.isActive is set, posts a ResetRunnable to the view's UI thread; otherwise it
 * does nothing.
 */
package joey.present.trade.ui;

final class PollTask implements Runnable {
	final JYXjjcView view;
	
	PollTask(JYXjjcView jyxjjcview) {
		view = jyxjjcview;
	}

	@Override
	public final void run() {
		if (!JYXjjcView.isActive) {
			return;
		}
		view.runOnUiThread(new ResetRunnable(this));
	}
}
