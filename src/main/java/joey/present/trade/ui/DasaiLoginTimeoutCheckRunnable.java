package joey.present.trade.ui;

/**
 * Fires after the contest timeout and shows the timeout dialog only if initialized is still set.
 */
final class DasaiLoginTimeoutCheckRunnable implements Runnable {
	final DasaiStartLoginClickListener parent;

	DasaiLoginTimeoutCheckRunnable(DasaiStartLoginClickListener paramDasaiStartLoginClickListener) {
		parent = paramDasaiStartLoginClickListener;
	}

	public final void run() {
		if (ModelJY_Dasai.initialized) {
			parent.owner.runOnUiThread(new LoginTimeoutRunnable(this));
		}
	}
}
