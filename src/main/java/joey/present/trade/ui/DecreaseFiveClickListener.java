package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import joey.present.util.AppLogger;

/**
 * Lowers the lot by five steps, with minLot as the floor. The result goes to uiHandler as a type-3
 * message, which updates the field on the handler's thread.
 */
final class DecreaseFiveClickListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjjcView view;

   DecreaseFiveClickListener(JYSjjcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.lotInput.getText().toString() != null && !"".equals(this.view.lotInput.getText().toString()) && !".".equals(this.view.lotInput.getText().toString())) {
         // With lotStep 0.1, an input of 1.0 gives 1.0 - 0.5 = 0.5.
         Double decreased = Double.valueOf(Double.valueOf(this.view.lotInput.getText().toString()).doubleValue() - (double)(5.0F * this.view.lotStep));
         Double newLot = decreased;
         // A result equal to or below minLot is snapped to minLot, so the field never drops under
         // the minimum lot.
         if(decreased.doubleValue() <= this.view.minLot) {
            newLot = Double.valueOf(this.view.minLot);
         }

         AppLogger logger = this.view.sessionManager;
         StringBuilder logText = new StringBuilder("tmp");
         logText.append(newLot);
         AppLogger.log();
         Message message = this.view.uiHandler.obtainMessage();
         Bundle data = new Bundle();
         data.putInt("total", 3);
         data.putDouble("change", newLot.doubleValue());
         message.setData(data);
         this.view.uiHandler.sendMessage(message);
      } else {
         // Empty input or a lone "." would fail to parse, so the valid-range message is shown
         // instead.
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
