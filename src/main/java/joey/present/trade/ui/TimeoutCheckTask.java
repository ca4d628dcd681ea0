package joey.present.trade.ui;

/**
 * Scheduled as a timeout. It only acts if busy is still set when it runs.
 */
final class TimeoutCheckTask implements Runnable {
    final JYTsjcView view;

    TimeoutCheckTask(JYTsjcView tsjcView) {
        this.view = tsjcView;
    }

    public final void run() {
        if(JYTsjcView.busy) {
            // Dialog work must run on the UI thread.
            this.view.runOnUiThread(new TimeoutDialogTask(this));
        }
    }
}
