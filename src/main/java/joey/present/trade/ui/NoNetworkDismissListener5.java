/*
 * OK handler for the no-network notice raised by LoginClickListener; it only closes that dialog,
 * so tapping login again starts over.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NoNetworkDismissListener5 implements View.OnClickListener {
    final LoginClickListener outer;
    private final Dialog dialog;

    NoNetworkDismissListener5(final LoginClickListener outer, final Dialog dialog1) {
        this.outer = outer;
        this.dialog = dialog1;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
