/*
 * Click handler that raises the stop price by 0.01, never above buyPriceLabel. It sends the result
 * to messageHandler as a total-6 message, and UiMessageHandler formats it into stopPriceField. An
 * empty or lone-dot field shows the shared error dialog instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

//停损增加 OnClick 事件
final class PriceIncreaseListener implements View.OnClickListener {

    final JYTspcView_xg view;
    private final Dialog dialog;

    PriceIncreaseListener(final JYTspcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        if (this.view.stopPriceField.getText().toString() != null
                && !"".equals(this.view.stopPriceField.getText().toString())
                && !".".equals(this.view.stopPriceField.getText().toString())) {

            double change = Double.valueOf(this.view.stopPriceField.getText().toString()) + 0.01;

            // 不得高于上限价
            if (change >= Double.parseDouble(this.view.buyPriceLabel.getText()
                    .toString())) {
                // Example: a stop of 1305.00 with buy 1305.00 gives 1305.01, which is clamped to
                // 1305.00. Reaching the bound exactly also takes the bound, so repeated clicks
                // stay there.
                change = Double.parseDouble(this.view.buyPriceLabel.getText()
                        .toString());
            }

            final Message message = this.view.messageHandler.obtainMessage();
            final Bundle data = new Bundle();
            data.putInt("total", 6);
            data.putDouble("change", change);
            message.setData(data);
            this.view.messageHandler.sendMessage(message);

        } else {
            // These are the same texts as the empty-price case in OrderSubmitListener3: "0" gets
            // 10108, "1" gets 10112, and any other buyOrSell shows nothing.
            if ("0".equals(this.view.buyOrSell)) {

                this.view.dialogMessage.setText("停损买入价须高于市场买价至少"
                        + this.view.buyFee + "美元。错误号10108");
                this.dialog.show();

            } else if ("1".equals(this.view.buyOrSell)) {

                this.view.dialogMessage.setText("委托单价格超出可接受范围（↑↓"
                        + this.view.spreadFee + "美金）。错误号10112");
                this.dialog.show();
            }
        }
    }
}
