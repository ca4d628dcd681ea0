package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the lot by one step with the same minLot floor as the five-step version. The value goes
 * through uiHandler as a "total" 3 message rather than being written to the field directly.
 */
final class DecreaseOneClickListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjjcView view;

   DecreaseOneClickListener(JYSjjcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.lotInput.getText().toString() != null && !"".equals(this.view.lotInput.getText().toString()) && !".".equals(this.view.lotInput.getText().toString())) {
         // With lotStep 0.01, an input of 0.05 gives 0.04; a result at or below minLot is replaced
         // by minLot.
         Double decreased = Double.valueOf(Double.valueOf(this.view.lotInput.getText().toString()).doubleValue() - this.view.lotStep);
         Double newLot = decreased;
         if(decreased.doubleValue() <= this.view.minLot) {
            newLot = Double.valueOf(this.view.minLot);
         }

         Message message = this.view.uiHandler.obtainMessage();
         Bundle data = new Bundle();
         data.putInt("total", 3);
         data.putDouble("change", newLot.doubleValue());
         message.setData(data);
         this.view.uiHandler.sendMessage(message);
      } else {
         JYSjjcView target = this.view;
         StringBuilder text = new StringBuilder("单笔交易的有效手数范围是");
         text.append(this.view.minLot);
         text.append("-");
         text.append(this.view.maxLot);
         text.append("。错误号10119");
         target.dialogContent.setText(text.toString());
         this.dialog.show();
      }
   }
}
