/*
 * Click handler that lowers the stop price in tsPriceEdit by 0.01, holds it at or above the value
 * shown in priceLabelC, and posts it to uiHandler under "total" 9 with key "ts_change" for
 * TradeMessageHandler to write back. An empty field or a lone "." shows an error instead. For
 * buyOrSell "0" it says a stop buy must be at least spreadTs above the market buy price (10108).
 * For "1" it shows the plus-or-minus rangeValue range error (10112).
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class TsPriceMinusListener
  implements View.OnClickListener
{
  final JYZddtjcView view;
  private final Dialog dialog;

  TsPriceMinusListener(JYZddtjcView paramJYZddtjcView, Dialog paramDialog)
  {
    this.view = paramJYZddtjcView;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    if ((this.view.tsPriceEdit.getText().toString() != null) && (!"".equals(this.view.tsPriceEdit.getText().toString())) && (!".".equals(this.view.tsPriceEdit.getText().toString())))
    {
      double d = Double.valueOf(this.view.tsPriceEdit.getText().toString()).doubleValue() - 0.01D;

      // Field "1300.50" against priceLabelC "1300.50" gives about 1300.49, so the value stays
      // 1300.50.
      if (d <= Double.parseDouble(this.view.priceLabelC.getText().toString()))
      {
        d = Double.parseDouble(this.view.priceLabelC.getText().toString());
      }

      Message localMessage = this.view.uiHandler.obtainMessage();
      Bundle localBundle = new Bundle();

      localBundle.putInt("total", 9);

      localBundle.putDouble("ts_change", d);
     
      localMessage.setData(localBundle);

      this.view.uiHandler.sendMessage(localMessage);
    }
    else if ("0".equals(this.view.buyOrSell))
    {
      this.view.dialogMessage.setText("停损买入价须高于市场买价至少" + this.view.spreadTs + "美元。错误号10108");
      this.dialog.show(); 
    }
    else if ("1".equals(this.view.buyOrSell)) {
      this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓" + this.view.rangeValue + 
        "美金）。错误号10112");
      this.dialog.show();
    }
  }
}
