/*
 * Raises the lot field by one lowerBound step, with the same lotText ceiling as the five-step
 * version. The value is delivered through messageHandler as a "total" 3 message instead of being
 * set on the field directly; empty or "." input opens the range dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class IncreaseOneClickListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjpcView view;

   IncreaseOneClickListener(JYSjpcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.lotEdit.getText().toString() != null && !"".equals(this.view.lotEdit.getText().toString()) && !".".equals(this.view.lotEdit.getText().toString())) {
         // Input 0.50 with lowerBound 0.01 gives 0.51.
         Double increased = Double.valueOf(Double.valueOf(this.view.lotEdit.getText().toString()).doubleValue() + (double)(1.0F * this.view.lowerBound));
         Double newLot = increased;
         if(increased.doubleValue() >= Double.parseDouble(this.view.lotText)) {
            newLot = Double.valueOf(Double.parseDouble(this.view.lotText));
         }

         Message message = this.view.messageHandler.obtainMessage();
         Bundle data = new Bundle();
         data.putInt("total", 3);
         data.putDouble("change", newLot.doubleValue());
         message.setData(data);
         this.view.messageHandler.sendMessage(message);
      } else {
         JYSjpcView target = this.view;
         StringBuilder text = new StringBuilder("单笔交易的有效手数范围是");
         // The range text is built from highLimit, then centerValue, and error 10119 is appended
         // before the shared dialog opens.
         text.append(this.view.highLimit);
         text.append("-");
         text.append(this.view.centerValue);
         text.append("。错误号10119");
         target.dialogMessage.setText(text.toString());
         this.dialog.show();
      }
   }
}
