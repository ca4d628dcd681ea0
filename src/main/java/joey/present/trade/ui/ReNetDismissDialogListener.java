/*
 * Click handler that dismisses the dialog it was built with; it holds a TradingJY$Re_net
 * reference, but the click touches nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ReNetDismissDialogListener implements View.OnClickListener {
    final TradingJY$Re_net outer;
    private final Dialog dialog;

    ReNetDismissDialogListener(final TradingJY$Re_net outer, final Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
