/*
 * Dismisses the server notice that OrderConfirmClickListener shows when SocketHolder.channel
 * reports it is not connected.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ServerConnectDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   ServerConnectDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
