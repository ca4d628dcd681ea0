/*
 * Applies the UI changes that the listeners and threads post, picking the action by the int under
 * "total". 2 shows an input-error alert; 3, 6 and 9 write a value into the lot, limit-price or
 * stop-price field; 7 and 8 swap the button backgrounds. 4 recomputes the four price bounds from
 * the latest quote, and 5 ends the loading state and opens the trade screen. A message without
 * "total" reads as 0 and matches none of them.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

final class TradeMessageHandler extends Handler
{
  final JYZddtjcView view;

  TradeMessageHandler(JYZddtjcView paramJYZddtjcView)
  {
    this.view = paramJYZddtjcView;
  }

  public final void handleMessage(Message paramMessage)
  {
    int i = paramMessage.getData().getInt("total");

    if (i == 2)
    {
      // The title means "input error"; the text comes from the "message" key.
      this.view.showAlertDialog("输入错误", paramMessage.getData().getString("message"));
    }

    if (i == 3)
    {
      double d = paramMessage.getData().getDouble("change");
     
      // priceFormat decides the digits shown, so the field holds the formatted value, not the raw
      // double.
      this.view.lotEdit.setText(String.valueOf(this.view.priceFormat.format(d)));
    }

    if (i == 9)
    {
      double d = paramMessage.getData().getDouble("ts_change");
      
      this.view.tsPriceEdit.setText("" + this.view.priceFormat.format(d));
    }

    if (i == 7)
    {
      // Case 7 gives the buy button the first drawable and the sell button the second; case 8
      // swaps them.
      this.view.buyButton.setBackgroundResource(2130837793);

      this.view.sellButton.setBackgroundResource(2130837602);
    }

    if (i == 8)
    {
      this.view.sellButton.setBackgroundResource(2130837793);

      this.view.buyButton.setBackgroundResource(2130837602);
    }

    if (i == 6)
    {
      double d = paramMessage.getData().getDouble("change");

      this.view.xjPriceView.setText("" + this.view.priceFormat.format(d));
    }

    if (i == 4)
    {
      // Bounds change only while the view is resumed; a quote message arriving otherwise does
      // nothing.
      if (this.view.resumed)
      {
        this.view.updateTrendIndicator();

        if ("0".equals(this.view.buyOrSell))
        {
          // "".equals returns false for null, so a null price text skips this branch without
          // throwing, even though the null check comes last.
          if (("022".equals(this.view.priceCode)) && (!"".equals(this.view.buyPriceText)) && (this.view.buyPriceText != null))
          {
            // With d 1300.00, spreadTs 0.5, rangeValue 10 and spreadXj 0.5: C is 1300.50, D
            // 1310.00, B 1299.50 and A 1290.00. The limit-price buttons keep that price within
            // A..B, and the stop-price buttons keep it within C..D.
            double d = Double.parseDouble(this.view.buyPriceText);

            this.view.priceLabelC.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.spreadTs))).toString());
            
            this.view.priceLabelD.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.rangeValue))).toString());
            
            this.view.priceLabelB.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.spreadXj))).toString());
            
            this.view.priceLabelA.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.rangeValue))).toString());
          }
          else if (("023".equals(this.view.priceCode)) && (!"".equals(this.view.buyPriceAlt)) && (this.view.buyPriceAlt != null))
          {
            String logText = "nowprice_LDYBUY" + this.view.buyPriceAlt;
            this.view.session.flush();

            // Same bounds as the "022" case, computed from buyPriceAlt.
            double d = Double.parseDouble(this.view.buyPriceAlt);
    
            this.view.priceLabelC.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.spreadTs))).toString());
            
            this.view.priceLabelD.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.rangeValue))).toString());
            
            this.view.priceLabelB.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.spreadXj))).toString());
            
            this.view.priceLabelA.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.rangeValue))).toString());
          }

        }
        else if (("1".equals(this.view.buyOrSell)) && 
          (this.view.nowSellPriceRaw != null))
        {
          // The sell side needs nowSellPriceRaw set; its bounds mirror the buy side around the
          // sell price.
          if (("022".equals(this.view.priceCode)) && (!"".equals(this.view.sellPriceText)) && (this.view.sellPriceText != null))
          {
            // With d 1300.00 and the same spreads: C is 1290.00, D 1299.50, B 1310.00 and A
            // 1300.50, so a limit sell stays at least spreadXj above d.
            double d = Double.parseDouble(this.view.sellPriceText);
 
            this.view.priceLabelC.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.rangeValue))).toString());
            
            this.view.priceLabelD.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.spreadTs))).toString());
            
            this.view.priceLabelB.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.rangeValue))).toString());
           
            this.view.priceLabelA.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.spreadXj))).toString());
          }
          else if (("023".equals(this.view.priceCode)) && (!"".equals(this.view.sellPriceAlt)) && (this.view.sellPriceAlt != null))
          {
            double d = Double.parseDouble(this.view.sellPriceAlt);
      
            this.view.priceLabelC.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.rangeValue))).toString());
            
            this.view.priceLabelD.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d - this.view.spreadTs))).toString());
            
            this.view.priceLabelB.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.rangeValue))).toString());
            
            this.view.priceLabelA.setText(new StringBuilder(String.valueOf(this.view.priceFormat.format(d + this.view.spreadXj))).toString());
          }

        }

      }

    }

    if (i == 5)
    {
      // loadingDialog may be null, so it is dismissed only when present.
      if (this.view.loadingDialog != null)
      {
        this.view.loadingDialog.dismiss();
      }

      JYZddtjcView.clearPendingState();

      // Removing timeoutTask keeps a still-queued timeout from running after this result.
      this.view.delayHandler.removeCallbacks(this.view.timeoutTask);

      this.view.openTradeScreen();
    }
  }
}
