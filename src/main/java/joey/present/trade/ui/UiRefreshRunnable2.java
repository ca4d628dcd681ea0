/*
 * When the static JYZddtjcView.running flag is set, posts a ResetUiRunnable to the view's UI
 * thread; otherwise it does nothing.
 */
package joey.present.trade.ui;

final class UiRefreshRunnable2 implements Runnable {
    final JYZddtjcView view;

    UiRefreshRunnable2(JYZddtjcView dealByTakeProfitStopLossView) {
        view = dealByTakeProfitStopLossView;
    }

    @Override
    public final void run() {
        if (JYZddtjcView.running) {
            view.runOnUiThread(new ResetUiRunnable(UiRefreshRunnable2.this));
        }
    }
}
