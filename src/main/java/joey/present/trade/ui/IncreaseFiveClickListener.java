/*
 * Raises the lot field by five lowerBound steps, capped at the number in lotText. The result goes
 * to messageHandler as a type-3 message, so the field is rewritten on the handler's thread; empty
 * or lone-dot input shows the range dialog instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class IncreaseFiveClickListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjpcView view;

   IncreaseFiveClickListener(JYSjpcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.lotEdit.getText().toString() != null && !"".equals(this.view.lotEdit.getText().toString()) && !".".equals(this.view.lotEdit.getText().toString())) {
         // With lowerBound 0.01, an input of 1.00 becomes 1.05.
         Double increased = Double.valueOf(Double.valueOf(this.view.lotEdit.getText().toString()).doubleValue() + (double)(5.0F * this.view.lowerBound));
         Double newLot = increased;
         // A sum equal to or above lotText is replaced by it, so lotText 1.02 turns 1.05 into
         // 1.02; lotText must parse as a number.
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
         text.append(this.view.highLimit);
         text.append("-");
         text.append(this.view.centerValue);
         text.append("。错误号10119");
         target.dialogMessage.setText(text.toString());
         this.dialog.show();
      }
   }
}
