/*
 * Dismisses the server notice that OrderConfirmClickListener shows when reading
 * SocketHolder.channel throws, for example when the channel is null.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ServerConnectFailDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final OrderConfirmClickListener owner;

   ServerConnectFailDismissListener(OrderConfirmClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
