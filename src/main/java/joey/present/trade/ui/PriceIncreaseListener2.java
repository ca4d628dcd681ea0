/*
 * Raises the limit price by one step of 0.01 when clicked, never going above buyHighText. The
 * result goes to view.uiHandler in a message with total 6 and change set to the price. If the
 * price text is empty or a lone dot, a side-specific error is shown instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceIncreaseListener2 implements View.OnClickListener {
    final JjwtkcView_xg view;
    private final Dialog dialog;

    PriceIncreaseListener2(JjwtkcView_xg view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (view.nowPriceText.getText().toString() != null && !"".equals(view.nowPriceText.getText().toString()) && !".".equals(view.nowPriceText.getText().toString())) {
            double now = Double.valueOf(view.nowPriceText.getText().toString());
            now = now + 0.01;
            double price = 0;
            // Here does the checking of the increased price.
            if (now >= Double.parseDouble(view.buyHighText.getText().toString())) {
                price = Double.parseDouble(view.buyHighText.getText().toString());
            } else {
                price = now;
            }

            Message msg = view.uiHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("total", 6);
            b.putDouble("change", price);
            msg.setData(b);
            view.uiHandler.sendMessage(msg);
        } else {
            // The side decides the text: "0" gets the 10112 range error, "1" gets 10107, and any
            // other value shows nothing.
            if ("0".equals(view.buyOrSell)) {
                view.messageText.setText("委托单价格超出可接受范围（↑↓" + view.stopSpread + "美金）。错误号10112");
                dialog.show();
            } else if ("1".equals(view.buyOrSell)) {
                view.messageText.setText("限价卖出价须高于市场卖价至少" + view.limitSpread + "美元。错误号10107");
                dialog.show();
            }
        }
    }
}
