/*
 * Click listener that raises the lotText amount by five spread steps and caps it at the parsed lot
 * value. It posts code 3 and the value under "change" to the view's handler. Blank text or a lone
 * dot shows the lot-range message in the given dialog instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceStepUp5Listener implements View.OnClickListener {
   private final Dialog dialog;
   final JYTspcView view;

   PriceStepUp5Listener(JYTspcView jYTspcView, Dialog dialog) {
      this.view = jYTspcView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.lotText.getText().toString() != null && !"".equals(this.view.lotText.getText().toString()) && !".".equals(this.view.lotText.getText().toString())) {
         // With lot "10", text "8" and spread 0.5: 8 + 2.5 = 10.5, which reaches the cap, so 10 is
         // posted.
         double lots = Double.valueOf(this.view.lotText.getText().toString()).doubleValue() + 5.0F * this.view.spread;
         // never go above the upper limit
         if(lots >= Double.parseDouble(this.view.lot)) {
            lots = Double.parseDouble(this.view.lot);
         }

         Message message = this.view.messageHandler.obtainMessage();
         Bundle data = new Bundle();
         data.putInt("total", 3);
         data.putDouble("change", lots);
         message.setData(data);
         this.view.messageHandler.sendMessage(message);
      } else {
         this.view.dialogMessage.setText("单笔交易的有效手数范围是" + this.view.commission + "-" + this.view.lotValue + "。错误号10119");
         this.dialog.show();
      }

   }
}
