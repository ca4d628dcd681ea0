/*
 * OK handler for the Dasai login-timeout dialog: it closes the dialog, clears
 * ModelJY_Dasai.initialized and stops the TCP service the owner started.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class StopServiceClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final LoginTimeoutRunnable outer;

    StopServiceClickListener(final LoginTimeoutRunnable outer, final Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
        ModelJY_Dasai.initialized = false;
        // The intent is set to null after stopService, so a second tap finds null and does not try
        // to stop the service again.
        if (this.outer.parent.parent.owner.tcpServiceIntent != null) {
            this.outer.parent.parent.owner.stopService(this.outer.parent.parent.owner.tcpServiceIntent);
            this.outer.parent.parent.owner.tcpServiceIntent = null;
        }
    }
}
