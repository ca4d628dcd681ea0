/*
 * Click handler that lowers the limit price in xjPriceView by 0.01, holds it at or above the value
 * shown in priceLabelA, and posts it to uiHandler under "total" 6 with key "change" for
 * TradeMessageHandler to write back. An empty field or a lone "." shows an error instead. For
 * buyOrSell "0" this is the plus-or-minus rangeValue range error (10112). For "1" it says a limit
 * sell must be at least spreadXj above the market sell price (10107). Other values show nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PricePlusListener
  implements View.OnClickListener
{
  final JYZddtjcView view;
  private final Dialog dialog;

  PricePlusListener(JYZddtjcView paramJYZddtjcView, Dialog paramDialog)
  {
    this.view = paramJYZddtjcView;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    if ((this.view.xjPriceView.getText().toString() != null) && (!"".equals(this.view.xjPriceView.getText().toString())) && (!".".equals(this.view.xjPriceView.getText().toString())))
    {
      double d = Double.valueOf(this.view.xjPriceView.getText().toString()).doubleValue() - 0.01D;

      // Field "1290.00" against priceLabelA "1290.00" gives about 1289.99, so the value stays
      // 1290.00.
      if (d <= Double.parseDouble(this.view.priceLabelA.getText().toString()))
      {
        d = Double.parseDouble(this.view.priceLabelA.getText().toString());
      }

      Message localMessage = this.view.uiHandler.obtainMessage();
      Bundle localBundle = new Bundle();

      localBundle.putInt("total", 6);

      localBundle.putDouble("change", d);
   
      localMessage.setData(localBundle);

      this.view.uiHandler.sendMessage(localMessage);
    }
    else if ("0".equals(this.view.buyOrSell)) {
      this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓" + this.view.rangeValue + 
        "美金）。错误号10112");
      this.dialog.show();
    } else if ("1".equals(this.view.buyOrSell)) {
      this.view.dialogMessage.setText("限价卖出价须高于市场卖价至少" + this.view.spreadXj + 
        "美元。错误号10107");
      this.dialog.show();
    }
  }
}
