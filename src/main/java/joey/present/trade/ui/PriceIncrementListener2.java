/*
 * Handles the price-up button on JYTspcView. It raises priceText by 0.01, capped at the value
 * shown in buyProfitLabel, and sends the result through messageHandler. When priceText is empty or
 * a lone ".", it shows the given dialog instead: buyorsold "1" gets the feeBuy message, "0" the
 * feeSell one, and any other value shows nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceIncrementListener2 implements View.OnClickListener {
    final JYTspcView view;
    private final Dialog dialog;

    PriceIncrementListener2(JYTspcView priceView, Dialog dialog) {
        this.view = priceView;
        this.dialog = dialog;
    }

    public final void onClick(View clicked) {
        if((this.view.priceText.getText().toString() == null) || ("".equals(this.view.priceText.getText().toString())) || (".".equals(this.view.priceText.getText().toString()))) {
            if("1".equals(this.view.buyorsold)) {
                this.view.dialogTitle.setText("停损买入价须高于市场买价至少" + this.view.feeBuy + "美元。错误号10108");
                this.dialog.show();
            }else {
            	if("0".equals(this.view.buyorsold)) {
                this.view.dialogTitle.setText("委托单价格超出可接受范围（↑↓" + this.view.feeSell + "美金）。错误号10112");
                this.dialog.show();
            	}
            }
        }else {
            // For example, 1800.10 with a cap of 1800.10 gives 1800.11, which is cut back to
            // 1800.10. If the cap is below the current price, the price is pulled down to the cap.
            double newPrice = Double.valueOf(this.view.priceText.getText().toString()) + 0.01;
            if(newPrice >= Double.parseDouble(this.view.buyProfitLabel.getText().toString())) {
                newPrice = Double.parseDouble(this.view.buyProfitLabel.getText().toString());
            }

            // Posted as "total" 6, so the handler sets priceText on the UI thread.
            Message message = this.view.messageHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 6);
            bundle.putDouble("change", newPrice);
            message.setData(bundle);
            this.view.messageHandler.sendMessage(message);

        }

    }
}
