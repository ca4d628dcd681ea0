/*
 * Handles the OK button of the 10113 alert raised by the server-time window check in
 * OrderSubmitListener7; it only dismisses that dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingHoursDismissListener3 implements View.OnClickListener {
    final OrderSubmitListener7 owner;
    private final Dialog dialog;

    NonTradingHoursDismissListener3(OrderSubmitListener7 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
