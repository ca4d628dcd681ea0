/*
 * On click, raises the entered limit price by 0.01, not going above the value in lossText, and
 * posts the result to the view's UI handler as a total 6 message that ViewUpdateHandler formats
 * into priceText. When the price field is empty or just a dot, it instead shows the range-error
 * dialog for the current side and returns without changing the price.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceIncrementListener3 implements View.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;
    private final Dialog dialog;

    /**
     * Constructs a PriceIncrementListener3.
     * @param view JYXjpcView_xg
     * @param dialog Dialog
     */
    PriceIncrementListener3(final JYXjpcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        // Empty or lone-dot text cannot be parsed as a double, so it is caught here before the
        // addition.
        if (view.priceText.getText().toString() == null || "".equals(view.priceText.getText().toString())
                || ".".equals(view.priceText.getText().toString())) {
            if ("0".equals(view.buyOrSold)) {
                view.dialogMessageView.setText("委托单价格超出可接受范围（↑↓"
                        + view.profitPoints + "美金）。错误号10112");
                dialog.show();
            } else if ("1".equals(view.buyOrSold)) {
                view.dialogMessageView.setText("限价卖出价须高于市场卖价至少"
                        + view.lossPoints + "美元。错误号10107");

                dialog.show();
            }
            return;

        }

        //单价
        double nowPrice = Double.valueOf(view.priceText.getText().toString()) + 0.01;
        // For example, price 1200.00 with lossText 1200.01 gives 1200.01. A price of 1200.01 gives
        // 1200.02, which is at or above the bound and is lowered back to 1200.01. Double
        // arithmetic can leave extra digits, and the handler's decimalFormat formats them for
        // display.
        if (nowPrice >= Double.parseDouble(view.lossText.getText().toString())) {
            nowPrice = Double.parseDouble(view.lossText.getText().toString());
        }

        // Sent through the handler so the field update runs in ViewUpdateHandler's total 6 branch.
        final Message message = view.uiHandler.obtainMessage();
        final Bundle b = new Bundle();
        b.putInt("total", 6); // 往Bundle中存放数据
        b.putDouble("change", nowPrice);

        message.setData(b);

        view.uiHandler.sendMessage(message);

    }
}
