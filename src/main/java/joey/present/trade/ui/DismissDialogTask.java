/*
 * Runs on the UI thread via UiRefreshTask. It hides waitingDialog if it is showing, sets errorCode
 * to 10116, then calls openNextActivity.
 */
package joey.present.trade.ui;

final class DismissDialogTask implements Runnable {

    final UiRefreshTask task;

    DismissDialogTask(final UiRefreshTask task) {
        this.task = task;
    }

    public final void run() {
        if (task.view.waitingDialog.isShowing()) {
            task.view.waitingDialog.dismiss();
        }
        task.view.errorCode = 10116;
        task.view.openNextActivity();
    }

}
