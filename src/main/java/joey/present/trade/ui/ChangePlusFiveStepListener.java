/*
 * Click handler that raises the lot size in lotEdit by five minLot steps and keeps it no higher
 * than maxLot. It posts the value to uiHandler under "total" 3 with key "change", and
 * TradeMessageHandler formats it back into lotEdit. Empty text or a lone "." shows the valid lot
 * range, maxStep to maxLot, with error 10119 in the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ChangePlusFiveStepListener
  implements View.OnClickListener
{
  final JYZddtjcView view;
  private final Dialog dialog;

  ChangePlusFiveStepListener(JYZddtjcView paramJYZddtjcView, Dialog paramDialog)
  {
    this.view = paramJYZddtjcView;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    if ((this.view.lotEdit.getText().toString() != null) && (!"".equals(this.view.lotEdit.getText().toString())) && (!".".equals(this.view.lotEdit.getText().toString())))
    {
      Double localDouble = Double.valueOf(this.view.lotEdit.getText().toString());
      localDouble = Double.valueOf(localDouble.doubleValue() + 5.0F * this.view.minLot);

      // With minLot 0.1 and maxLot 10, text "9.8" gives about 10.3, so the value becomes 10;
      // landing exactly on maxLot also takes this branch.
      if (localDouble.doubleValue() >= this.view.maxLot)
      {
        localDouble = Double.valueOf(this.view.maxLot);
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
