/*
 * Dispatches on the "total" int in each message's Bundle, on the thread that owns this Handler: 1
 * starts a new ActiveSendThread as priceThread, 2 shows an alert with the "message" string, 3
 * writes "change" into lotEdit, 4 refreshes the price text, and 5 ends the session before
 * launchResultScreen.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
   final JYSjpcView view;

   MessageHandler(JYSjpcView view) {
      this.view = view;
   }

   @Override
   public final void handleMessage(Message message) {
      // A Bundle without "total" reads as 0 and matches no branch.
      int what = message.getData().getInt("total");
      if(what == 1) {
         this.view.priceThread = new ActiveSendThread(this.view);
         this.view.priceThread.start();
      }

      if(what == 2) {
         this.view.showAlert("输入错误", message.getData().getString("message"));
      }

      if(what == 3) {
         double change = message.getData().getDouble("change");
         this.view.lotEdit.setText(String.valueOf(this.view.priceFormat.format(change)));
      }

      if(what == 4 && this.view.listening) {
         this.view.refreshPriceDisplay();
         if("1".equals(this.view.buyOrSold)) {
            // For buyOrSold "1", the A price is shown only when priceCode is "022" and that price
            // is non-empty, otherwise the B price; "0" does the same with sell prices, and any
            // other value leaves priceText alone.
            if("022".equals(this.view.priceCode) && this.view.buyPriceA != null && !"".equals(this.view.buyPriceA)) {
               this.view.priceText.setText(this.view.buyPriceA);
            } else {
               this.view.priceText.setText(this.view.buyPriceB);
            }
         } else if("0".equals(this.view.buyOrSold)) {
            if("022".equals(this.view.priceCode) && this.view.sellPriceA != null && !"".equals(this.view.sellPriceA)) {
               this.view.priceText.setText(this.view.sellPriceA);
            } else {
               this.view.priceText.setText(this.view.sellPriceB);
            }
         }
      }

      if(what == 5) {
         if(this.view.tradeSession != null) {
            this.view.tradeSession.dismiss();
         }

         JYSjpcView.active = false;
         this.view.uiHandler.removeCallbacks(this.view.updateTask);
         this.view.launchResultScreen();
      }

   }
}
