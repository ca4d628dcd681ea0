/*
 * Runs 60 seconds after a real login starts; if TrueJY.loginInProgress is still set, it shows the
 * timeout dialog on TrueJY's UI thread.
 */
package joey.present.trade.ui;

final class LoginTimeoutCheckRunnable2 implements Runnable {
    final LoginClickListener outer;

    LoginTimeoutCheckRunnable2(final LoginClickListener outer1) {
        this.outer = outer1;
    }

    public final void run() {
        if (TrueJY.loginInProgress) {
            this.outer.outer.runOnUiThread(new ShowTimeoutDialogRunnable(this));
        }
    }
}
