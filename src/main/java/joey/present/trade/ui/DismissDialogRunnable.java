/*
 * Runnable that closes the waiting dialog if it is showing, then stores 10116 in pccode. The code
 * is set before openResultActivity is called.
 */
package joey.present.trade.ui;

// 关闭对话框，记录错误码10116后跳转
final class DismissDialogRunnable implements Runnable {

    final RefreshTask owner;

    DismissDialogRunnable(final RefreshTask refreshTask) {
        this.owner = refreshTask;
    }

    public final void run() {
        if (this.owner.view.waitingDialog.isShowing()) {
            this.owner.view.waitingDialog.dismiss();
        }
        this.owner.view.pccode = 10116;
        this.owner.view.openResultActivity();
    }
}
