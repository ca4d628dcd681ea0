package joey.present.trade.ui;

/**
 * The 60 s timeout of a close request: if it is still in flight, the result screen opens with
 * error 10116.
 */
final class ShowResultTask implements Runnable {
    final JYZdtdpcView view;

    ShowResultTask(JYZdtdpcView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A screen that has stopped ignores the timeout. Views change only on the UI thread, hence
        // runOnUiThread.
        if (JYZdtdpcView.running) {
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.waitingDialog != null && view.waitingDialog.isShowing()) {
                        view.waitingDialog.dismiss();
                    }
                    view.pcCode = 10116;
                    view.openResultScreen();
                }
            });
        }
    }
}
