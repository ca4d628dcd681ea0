/*
 * Handles the price-down button on JYTsjcView. It lowers the shown price by 0.01, but not below
 * the buy price, and posts the result to the view's uiHandler as "total" 6 with key "change"
 * instead of setting the text itself. When the price text is empty or a lone ".", it shows the
 * given dialog with a message chosen by buyOrSold: "0" gets spreadValue, "1" gets rangeValue.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceDecrementListener implements View.OnClickListener {
    final JYTsjcView view;
    private final Dialog dialog;

    PriceDecrementListener(JYTsjcView tsjcView, Dialog dialog) {
        this.view = tsjcView;
        this.dialog = dialog;
    }

    public final void onClick(View clicked) {
        if ((this.view.priceView.getText().toString() == null) || ("".equals(this.view.priceView.getText().toString())) || (".".equals(this.view.priceView.getText().toString()))) {
            if (!("0".equals(this.view.buyOrSold))) {
                if ("1".equals(this.view.buyOrSold)) {
                    this.view.dialogTitle.setText(new StringBuilder("委托单价格超出可接受范围（↑↓").append(this.view.rangeValue).append("美金）。错误号10112").toString());
                    this.dialog.show();
                }
            } else {
                this.view.dialogTitle.setText(new StringBuilder("停损买入价须高于市场买价至少").append(this.view.spreadValue).append("美元。错误号10108").toString());
                this.dialog.show();
            }
        } else {
            // For example, a price of 1800.05 with a buy price of 1800.04 gives 1800.04, and a
            // price of 1800.04 gives 1800.03, which is raised back to 1800.04. The value is posted
            // unrounded.
            double newPrice = Double.valueOf(this.view.priceView.getText().toString()) - 0.01;
            if (newPrice <= Double.parseDouble(this.view.buyPriceView.getText().toString())) {
                newPrice = Double.parseDouble(this.view.buyPriceView.getText().toString());
            }

            Message message = this.view.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 6);
            bundle.putDouble("change", newPrice);
            message.setData(bundle);
            this.view.uiHandler.sendMessage(message);
        }

    }
}
