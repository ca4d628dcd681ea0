/*
 * Delayed task that posts WtokTimeoutTask to the UI thread only if JYWTOK.isActive is still true.
 */
package joey.present.trade.ui;

final class WtokPollTask implements Runnable {

    public final void run() {
        if (JYWTOK.isActive)
            activity.runOnUiThread(new WtokTimeoutTask(this));
    }

    WtokPollTask(JYWTOK jywtok) {
        activity = jywtok;
    }

    final JYWTOK activity;
}
