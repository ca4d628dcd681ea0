/*
 * Click handler that lowers the lot size in lotEdit by one minLot step and keeps it no lower than
 * maxStep. It posts the value to uiHandler under "total" 3 with key "change", and
 * TradeMessageHandler formats it back into lotEdit. Empty text or a lone "." shows the valid lot
 * range, maxStep to maxLot, with error 10119 in the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ChangeMinusOneStepListener
  implements View.OnClickListener
{
  final JYZddtjcView view;
  private final Dialog dialog;

  ChangeMinusOneStepListener(JYZddtjcView paramJYZddtjcView, Dialog paramDialog)
  {
    this.view = paramJYZddtjcView;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    if ((this.view.lotEdit.getText().toString() != null) && (!"".equals(this.view.lotEdit.getText().toString())) && (!".".equals(this.view.lotEdit.getText().toString())))
    {
      Double localDouble = Double.valueOf(this.view.lotEdit.getText().toString());
      localDouble = Double.valueOf(localDouble.doubleValue() - 1.0F * this.view.minLot);
  
      // With minLot 0.1 and maxStep 0.1, text "0.15" gives about 0.05, so the value becomes 0.1;
      // landing exactly on maxStep also takes this branch.
      if (localDouble.doubleValue() <= this.view.maxStep)
      {
        localDouble = Double.valueOf(this.view.maxStep);
      }
 
      Message localMessage = this.view.uiHandler.obtainMessage();
      Bundle localBundle = new Bundle();
 
      localBundle.putInt("total", 3);
 
      localBundle.putDouble("change", localDouble.doubleValue());
 
      localMessage.setData(localBundle);
      
      this.view.uiHandler.sendMessage(localMessage);
    }
    else
    {
      this.view.dialogMessage.setText("单笔交易的有效手数范围是" + this.view.maxStep + "-" + this.view.maxLot + "。错误号10119");

      this.dialog.show();
    }
  }
}
