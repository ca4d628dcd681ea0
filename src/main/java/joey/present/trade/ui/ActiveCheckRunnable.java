package joey.present.trade.ui;

/**
 * Runs when the order timeout expires; if the order is still pending,
 * the timeout result is shown on the UI thread.
 */
final class ActiveCheckRunnable implements Runnable {
    final JjwtkcView_xg view;

    ActiveCheckRunnable(JjwtkcView_xg view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // If running has already been cleared when the timer fires, nothing happens.
        if (JjwtkcView_xg.running) {
            view.runOnUiThread(new ActiveCheckUiRunnable(this));
        }
    }
}
