/*
 * Handles an order timeout on the UI thread: it closes the waiting dialog if it is visible,
 * records error 10116, then opens the result page.
 */
package joey.present.trade.ui;

final class ActiveCheckUiRunnable implements Runnable {
    final ActiveCheckRunnable owner;

    ActiveCheckUiRunnable(ActiveCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.view.tradeClient.isShowing()) {
            owner.view.tradeClient.dismiss();
        }
        owner.view.errorCode = 10116;
        owner.view.openResultPage();
    }
}
