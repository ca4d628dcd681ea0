package joey.present.trade.ui;

/**
 * Dismisses any showing loading dialog. It then shows the result with errorCode 10116, set before
 * openOrderScreen is called.
 */
final class TimeoutDialogTask implements Runnable {
    final TimeoutCheckTask owner;

    TimeoutDialogTask(TimeoutCheckTask timeoutTask) {
        this.owner = timeoutTask;
    }

    public final void run() {
        if(this.owner.view.loadingDialog.isShowing()) {
            this.owner.view.loadingDialog.dismiss();
        }

        this.owner.view.errorCode = 10116;
        this.owner.view.openOrderScreen();
    }
}
