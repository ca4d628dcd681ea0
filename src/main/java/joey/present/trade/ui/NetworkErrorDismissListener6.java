/*
 * Dismisses the no-network alert that OrderSubmitListener7 shows when NetworkUtil reports no
 * connection; the click does nothing else, so the order stays unsent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NetworkErrorDismissListener6 implements View.OnClickListener {
    final OrderSubmitListener7 owner;
    private final Dialog dialog;

    NetworkErrorDismissListener6(OrderSubmitListener7 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
