/*
 * Runs once the 60-second login delay is over and posts LoginTimeoutDialogRunnable to the UI
 * thread, but only while ModelJY.loginInProgress is still set.
 */
package joey.present.trade.ui;

final class LoginTimeoutCheckRunnable implements Runnable {
	final StartLoginClickListener parent;

	LoginTimeoutCheckRunnable(StartLoginClickListener paramStartLoginClickListener) {
		parent = paramStartLoginClickListener;
	}

	public final void run() {
		if (ModelJY.loginInProgress) {
			parent.owner.runOnUiThread(new LoginTimeoutDialogRunnable(this));
		}
	}
}
