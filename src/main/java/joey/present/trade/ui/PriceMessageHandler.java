package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Handles UI updates on this handler's thread. The action depends on the "total" value in the
 * message.
 */
final class PriceMessageHandler extends Handler {
    final JYTspcView view;

    PriceMessageHandler(JYTspcView priceView) {
        super();
        this.view = priceView;
    }

    public final void handleMessage(Message uiHandler) {
        // A message without "total" reads as 0 and matches no branch.
        int total = uiHandler.getData().getInt("total");
        if(total == 2) {
            this.view.showAlert("输入错误", uiHandler.getData().getString("message"));
        }

        if(total == 3) {
            double data = uiHandler.getData().getDouble("change");
            String formatted = String.valueOf(this.view.priceFormat.format(data));
            this.view.changeValueView.setText(formatted);
        }

        if(total == 7) {
            this.view.firstOptionView.setBackgroundResource(2130837793);
            this.view.secondOptionView.setBackgroundResource(2130837602);
        }

        if(total == 8) {
            this.view.secondOptionView.setBackgroundResource(2130837793);
            this.view.firstOptionView.setBackgroundResource(2130837602);
        }

        // Writes the price from the step buttons, formatted with priceFormat.
        if(total == 6) {
            double buyPrice = uiHandler.getData().getDouble("change");
            TextView textView = this.view.priceEdit;
            StringBuilder stringBuilder = new StringBuilder("");
            textView.setText(stringBuilder.append(this.view.priceFormat.format(buyPrice)).toString());
        }

        // Quotes are applied only while the view is active. The limit views are recomputed from
        // the product's latest quote.
        if(total == 4) {
            if(this.view.active) {
                this.view.updateQuote();
                if("1".equals(this.view.buyOrSold)) {
                    // The "".equals test is false for null, so testing null afterwards cannot
                    // throw. Side "1": upper = buy + range and lower = buy + spread. Example: buy
                    // 100.00, range 5, spread 1 gives upper 105.00 and lower 101.00.
                    if(("022".equals(this.view.productCode)) && (!("".equals(this.view.buyQuote022))) && (this.view.buyQuote022 != null)) {
                        double sellPrice = Double.parseDouble(this.view.buyQuote022);
                        TextView stopbear = this.view.upperLimitView;
                        StringBuilder priceBuilder = new StringBuilder("");
                        stopbear.setText(priceBuilder.append(this.view.priceFormat.format(sellPrice + this.view.rangeValue)).toString());
                        TextView stopbull = this.view.lowerLimitView;
                        StringBuilder stopbearBuilder = new StringBuilder("");
                        stopbull.setText(stopbearBuilder.append(this.view.priceFormat.format(sellPrice + this.view.spreadValue)).toString());
                    }else if(("023".equals(this.view.productCode)) && (!("".equals(this.view.buyQuote023))) && (this.view.buyQuote023 != null)) {
                        double bullEntrust = Double.parseDouble(this.view.buyQuote023);
                        TextView stopbearstopbullBuilder = this.view.upperLimitView;
                        StringBuilder stopbullBuilder = new StringBuilder("");
                        stopbearstopbullBuilder.setText(stopbullBuilder.append(this.view.priceFormat.format(bullEntrust + this.view.rangeValue)).toString());
                        TextView stopbearEntrust = this.view.lowerLimitView;
                        StringBuilder bearBuilder = new StringBuilder("");
                        stopbearEntrust.setText(bearBuilder.append(this.view.priceFormat.format(bullEntrust + this.view.spreadValue)).toString());
                    }
                }else {
                	// Side "0" mirrors this from the sell quote: upper = sell - spread and lower =
                	// sell - range. Example: sell 100.00 gives 99.00 and 95.00.
                	if("0".equals(this.view.buyOrSold)){
                		if((("022".equals(this.view.productCode)) && (!("".equals(this.view.sellQuote022))) && (this.view.sellQuote022 != null))) {
                			double buyPrice = Double.parseDouble(this.view.sellQuote022);
                			this.view.upperLimitView.setText(new StringBuilder("").append(this.view.priceFormat.format(buyPrice - this.view.spreadValue)).toString());
                			this.view.lowerLimitView.setText(new StringBuilder("").append(this.view.priceFormat.format(buyPrice - this.view.rangeValue)).toString());
                		}else if((("023".equals(this.view.productCode)) && (!("".equals(this.view.sellQuote023))) && (this.view.sellQuote023 != null))) {
                			double bearEntrust = Double.parseDouble(this.view.sellQuote023);
                			this.view.upperLimitView.setText(new StringBuilder("").append(this.view.priceFormat.format(bearEntrust - this.view.spreadValue)).toString());
                			this.view.lowerLimitView.setText(new StringBuilder("").append(this.view.priceFormat.format(bearEntrust - this.view.rangeValue)).toString());
                		}
                	}
                }
            }
        }

        // Clearing tsjcBusy and removing timeoutTask stops a late TimeoutCheckTask from showing a
        // second result.
        if(total == 5) {
            if(this.view.loadingDialog != null) {
                this.view.loadingDialog.dismiss();
            }

            JYTspcView.tsjcBusy = false;
            this.view.timeoutHandler.removeCallbacks(this.view.timeoutTask);
            this.view.showResultDialog();
        }
    }
}
