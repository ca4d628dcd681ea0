/*
 * Dismisses the non-trading notice that OrderConfirmClickListener shows when server time falls
 * inside the beginTime to endTime window.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   NonTradingDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
