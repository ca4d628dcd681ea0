/*
 * UI-thread step that closes the priceSource dialog if it is showing, then records error code
 * 10116 and shows the order result.
 */
package joey.present.trade.ui;

final class ProgressDismissRunnable implements Runnable {
	final ProgressDismissTask task;

	ProgressDismissRunnable(ProgressDismissTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.view.priceSource.isShowing()) {
			task.view.priceSource.dismiss();
		}
		task.view.errorCode = 10116;
		task.view.showOrderResult();
	}
}
