/*
 * Dismisses the wait-for-price notice that OrderConfirmClickListener opens when the price field is
 * still empty.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class PriceRefreshDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   PriceRefreshDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
