/*
 * Runs on the looper of the thread that created it and applies JYTspcView updates chosen by the
 * integer "total" in each message's data. Listeners and background work post here instead of
 * touching views directly. Code 2 shows an input-error dialog, 3 and 6 write a formatted price, 7
 * and 8 swap the two button backgrounds, 4 refreshes the trend and the two profit labels, and 5
 * ends a pending request. Each code matches one block only, and a message without "total" reads as
 * 0 and changes nothing.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class PriceMessageHandler extends Handler {
    final JYTspcView view;

    PriceMessageHandler(JYTspcView priceView) {
        super();
        this.view = priceView;
    }

    public final void handleMessage(Message uiHandler) {
        int total = uiHandler.getData().getInt("total");
        if(total == 2) {
            this.view.showDialog("输入错误", uiHandler.getData().getString("message"));
        }

        // Code 3 writes the formatted "change" value into lotText; code 6 below writes priceText.
        if(total == 3) {
            double data = uiHandler.getData().getDouble("change");
            String formatted = String.valueOf(this.view.priceFormat.format(data));
            this.view.lotText.setText(formatted);
        }

        // Codes 7 and 8 give the buy and sell buttons the same two fixed background resources,
        // swapped between them.
        if(total == 7) {
            this.view.buyButton.setBackgroundResource(2130837793);
            this.view.sellButton.setBackgroundResource(2130837602);
        }

        if(total == 8) {
            this.view.sellButton.setBackgroundResource(2130837793);
            this.view.buyButton.setBackgroundResource(2130837602);
        }

        if(total == 6) {
            double buyPrice = uiHandler.getData().getDouble("change");
            TextView textView = this.view.priceText;
            StringBuilder stringBuilder = new StringBuilder("");
            textView.setText(stringBuilder.append(this.view.priceFormat.format(buyPrice)).toString());
        }

        // Code 4 does nothing unless pageActive is set. The labels are filled from the quote named
        // by pricecode, "022" or "023"; any other code, or an empty or null price field, leaves
        // them as they were.
        if(total == 4) {
            if(this.view.pageActive) {
                this.view.refreshPriceTrend();
                // With buyorsold "1", each label shows the quote's buy value plus a fee: feeSell
                // for buyProfitLabel and feeBuy for sellProfitLabel. For example, 1800.00 with
                // feeSell 0.50 and feeBuy 0.30 gives 1800.50 and 1800.30.
                if("1".equals(this.view.buyorsold)) {
                    if(("022".equals(this.view.pricecode)) && (!("".equals(this.view.ldjBuyValue))) && (this.view.ldjBuyValue != null)) {
                        double sellPrice = Double.parseDouble(this.view.ldjBuyValue);
                        TextView stopbear = this.view.buyProfitLabel;
                        StringBuilder priceBuilder = new StringBuilder("");
                        stopbear.setText(priceBuilder.append(this.view.priceFormat.format(sellPrice + this.view.feeSell)).toString());
                        TextView stopbull = this.view.sellProfitLabel;
                        StringBuilder stopbearBuilder = new StringBuilder("");
                        stopbull.setText(stopbearBuilder.append(this.view.priceFormat.format(sellPrice + this.view.feeBuy)).toString());
                    }else if(("023".equals(this.view.pricecode)) && (!("".equals(this.view.ldyBuyPrice))) && (this.view.ldyBuyPrice != null)) {
                        double bullEntrust = Double.parseDouble(this.view.ldyBuyPrice);
                        TextView stopbearstopbullBuilder = this.view.buyProfitLabel;
                        StringBuilder stopbullBuilder = new StringBuilder("");
                        stopbearstopbullBuilder.setText(stopbullBuilder.append(this.view.priceFormat.format(bullEntrust + this.view.feeSell)).toString());
                        TextView stopbearEntrust = this.view.sellProfitLabel;
                        StringBuilder bearBuilder = new StringBuilder("");
                        stopbearEntrust.setText(bearBuilder.append(this.view.priceFormat.format(bullEntrust + this.view.feeBuy)).toString());
                    }
                }else {
                	// With buyorsold "0", each label shows the sell price minus a fee, paired the
                	// other way: feeBuy for buyProfitLabel and feeSell for sellProfitLabel. For
                	// example, 1800.00 with feeBuy 0.30 gives 1799.70.
                	if("0".equals(this.view.buyorsold)){
                		if((("022".equals(this.view.pricecode)) && (!("".equals(this.view.ldjSellPrice))) && (this.view.ldjSellPrice != null))) {
                			double buyPrice = Double.parseDouble(this.view.ldjSellPrice);
                			this.view.buyProfitLabel.setText(new StringBuilder("").append(this.view.priceFormat.format(buyPrice - this.view.feeBuy)).toString());
                			this.view.sellProfitLabel.setText(new StringBuilder("").append(this.view.priceFormat.format(buyPrice - this.view.feeSell)).toString());
                		}else if((("023".equals(this.view.pricecode)) && (!("".equals(this.view.ldySellPrice))) && (this.view.ldySellPrice != null))) {
                			double bearEntrust = Double.parseDouble(this.view.ldySellPrice);
                			this.view.buyProfitLabel.setText(new StringBuilder("").append(this.view.priceFormat.format(bearEntrust - this.view.feeBuy)).toString());
                			this.view.sellProfitLabel.setText(new StringBuilder("").append(this.view.priceFormat.format(bearEntrust - this.view.feeSell)).toString());
                		}
                	}
                }
            }
        }

        // Clearing running and removing refreshHandler stops a late RefreshTask from showing a
        // second result.
        if(total == 5) {
            // The null check lets code 5 finish even when no waitingDialog exists.
            if(this.view.waitingDialog != null) {
                this.view.waitingDialog.dismiss();
            }

            JYTspcView.running = false;
            this.view.handler.removeCallbacks(this.view.refreshHandler);
            this.view.openResultActivity();
        }
    }
}
