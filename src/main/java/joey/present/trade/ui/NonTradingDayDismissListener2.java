/*
 * Click listener for the day-and-hour dialog that OrderSubmitClickListener builds; a click only
 * dismisses that dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingDayDismissListener2 implements View.OnClickListener {
   final OrderSubmitClickListener owner;
   private final Dialog dialog;
   NonTradingDayDismissListener2(OrderSubmitClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
