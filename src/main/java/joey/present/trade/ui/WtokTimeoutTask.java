/*
 * Ends a wait on the UI thread: closes orderInfo if it is showing, stores errorCode 0x2784 and
 * opens the result page; orderInfo must be non-null.
 */
package joey.present.trade.ui;

final class WtokTimeoutTask implements Runnable {

    public final void run() {
        if (owner.activity.orderInfo.isShowing())
            owner.activity.orderInfo.dismiss();
        owner.activity.errorCode = 0x2784;
        owner.activity.navigateToResult();
    }

    WtokTimeoutTask(WtokPollTask pollTask) {
        super();
        owner = pollTask;
    }

    final WtokPollTask owner;
}
