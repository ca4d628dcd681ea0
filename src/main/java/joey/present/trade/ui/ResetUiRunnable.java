/*
 * On the UI thread, closes the loading dialog if it is showing, records error code 10116 on the
 * view, then calls openTradeScreen.
 */
package joey.present.trade.ui;

final class ResetUiRunnable implements Runnable {
    final UiRefreshRunnable2 owner;

    ResetUiRunnable(UiRefreshRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.view.loadingDialog.isShowing()) {
            owner.view.loadingDialog.dismiss();
        }
        owner.view.errorCode = 10116;
        owner.view.openTradeScreen();
    }
}
