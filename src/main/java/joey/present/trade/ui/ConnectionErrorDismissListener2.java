/*
 * Click listener for the alert shown when the trade socket reports it is not connected; the click
 * only dismisses that dialog, so no order is sent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectionErrorDismissListener2 implements View.OnClickListener {
    final OrderSubmitListener7 owner;
    private final Dialog dialog;

    ConnectionErrorDismissListener2(OrderSubmitListener7 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
