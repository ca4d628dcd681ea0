/*
 * Runs on the UI thread after PollTask posts it: it hides loadingDialog if that is showing, sets
 * errorCode to 10116 and then calls openOrderPage.
 */
package joey.present.trade.ui;

final class ResetRunnable implements Runnable {
	final PollTask task;
	
	ResetRunnable(PollTask pollTask) {
		task = pollTask;
	}

	@Override
	public final void run() {
		if (task.view.loadingDialog.isShowing()) {
			task.view.loadingDialog.dismiss();
		}
		task.view.errorCode = 10116;
		task.view.openOrderPage();
	}
}
