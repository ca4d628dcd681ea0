/*
 * Click listener that sets the view's validtime to "1" and posts code 8 under "total" to the
 * view's handler, mirroring the listener that posts code 7.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class OrderSideSellListener implements View.OnClickListener {
   final JYTspcView view;

   OrderSideSellListener(JYTspcView jYTspcView) {
      this.view = jYTspcView;
   }

   @Override
   public final void onClick(View clicked) {
      this.view.validtime = "1";
      Message message = this.view.messageHandler.obtainMessage();
      Bundle data = new Bundle();
      data.putInt("total", 8);
      message.setData(data);
      this.view.messageHandler.sendMessage(message);
   }
}
