/*
 * Dismisses the no-network notice that OrderConfirmClickListener builds and wires to this
 * listener, once its single button is clicked.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NoNetworkDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   NoNetworkDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
