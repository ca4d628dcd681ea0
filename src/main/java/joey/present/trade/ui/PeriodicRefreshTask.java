package joey.present.trade.ui;

/**
 * The 60 s timeout of a modify request: if it is still in flight, the result screen opens with
 * error 10116.
 */
final class PeriodicRefreshTask implements Runnable {
    final JYZdtdpcView_xg view;

    PeriodicRefreshTask(JYZdtdpcView_xg view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Acts only while sOpen is still set; once it is cleared, the timeout does nothing.
        if (JYZdtdpcView_xg.sOpen) {
            // Dismissing the dialog and navigating touch views, so they run on the UI thread.
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.waitingDialog != null && view.waitingDialog.isShowing()) {
                        view.waitingDialog.dismiss();
                    }
                    view.errorCode = 10116;
                    view.navigateToResult();
                }
            });
        }
    }
}
