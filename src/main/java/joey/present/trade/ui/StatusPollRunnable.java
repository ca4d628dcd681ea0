package joey.present.trade.ui;

/**
 * The 60 s timeout of a close request: if it is still in flight, the result screen opens with
 * error 10116.
 */
final class StatusPollRunnable implements Runnable {
	final JYSjpcView view;

	StatusPollRunnable(JYSjpcView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Skipped once the screen is no longer active. The dialog and the result screen are
		// handled on the UI thread.
		if (JYSjpcView.active) {
			view.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (view.tradeSession != null && view.tradeSession.isShowing()) {
						view.tradeSession.dismiss();
					}
					view.errorCode = 10116;
					view.launchResultScreen();
				}
			});
		}
	}
}
