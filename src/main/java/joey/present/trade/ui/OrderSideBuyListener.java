/*
 * Click listener that sets the view's validtime to "0" and posts a message holding code 7 under
 * "total" to the view's handler, which handles it on its own looper thread.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class OrderSideBuyListener implements View.OnClickListener {
   final JYTspcView view;

   OrderSideBuyListener(JYTspcView jYTspcView) {
      this.view = jYTspcView;
   }

   @Override
   public final void onClick(View clicked) {
      this.view.validtime = "0";
      Message message = this.view.messageHandler.obtainMessage();
      Bundle data = new Bundle();
      data.putInt("total", 7);
      message.setData(data);
      this.view.messageHandler.sendMessage(message);
   }
}
