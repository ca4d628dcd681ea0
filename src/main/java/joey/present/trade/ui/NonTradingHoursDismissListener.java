/*
 * Dismisses the non-trading notice that OrderConfirmClickListener shows after its day-code and
 * hour check refuses the order.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingHoursDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   NonTradingHoursDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
