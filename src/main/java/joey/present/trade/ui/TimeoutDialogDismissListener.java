/*
 * OK handler of TrueJY's login-timeout dialog: it closes the dialog and clears
 * TrueJY.loginInProgress, so the timed-out login no longer counts as pending.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TimeoutDialogDismissListener implements View.OnClickListener {
    final ShowTimeoutDialogRunnable outer;
    private final Dialog dialog;

    TimeoutDialogDismissListener(final ShowTimeoutDialogRunnable outer1, final Dialog dialog1) {
        this.outer = outer1;
        this.dialog = dialog1;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
        TrueJY.loginInProgress = false;
    }
}
