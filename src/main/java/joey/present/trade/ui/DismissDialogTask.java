package joey.present.trade.ui;

final class DismissDialogTask implements Runnable {

    final UiRefreshTask task;

    DismissDialogTask(final UiRefreshTask task) {
        this.task = task;
    }

    /**
     * Dismisses the dialog only if showing, then sets state before openNextActivity reads it.
     */
    public final void run() {
        if (task.view.tradeClient.isShowing()) {
            task.view.tradeClient.dismiss();
        }
        task.view.state = 10116;
        task.view.openNextActivity();
    }

}
