/*
 * On click, lowers the entered limit price by 0.01, not going below the value in profitText, and
 * posts the result to the view's UI handler as a total 6 message that ViewUpdateHandler formats
 * into priceText. When the price field is empty or just a dot, it instead shows the range-error
 * dialog for the current side and returns without changing the price.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceDecrementListener3 implements View.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;
    private final Dialog dialog;

    /**
     * Constructs a PriceDecrementListener3.
     * @param view JYXjpcView_xg
     * @param dialog Dialog
     */
    PriceDecrementListener3(final JYXjpcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {

        // Empty or lone-dot text cannot be parsed as a double, so it is caught here before the
        // subtraction.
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


        // For example, price 1200.00 with profitText 1199.99 gives 1199.99. A price of 1199.99
        // gives 1199.98, which is at or below the bound and is raised back to 1199.99. Double
        // arithmetic can leave extra digits, and the handler's decimalFormat formats them for
        // display.
        double nowPrice = Double.valueOf(view.priceText.getText().toString()) - 0.01;
        if (nowPrice <= Double.parseDouble(view.profitText.getText().toString())) {
            nowPrice = Double.parseDouble(view.profitText.getText().toString());
        }

        // The price is updated through the handler instead of being set directly, so it goes
        // through ViewUpdateHandler's total 6 branch.
        final Message message = view.uiHandler.obtainMessage();
        final Bundle b = new Bundle();
        b.putInt("total", 6); // 往Bundle中存放数据
        b.putDouble("change", nowPrice);
        message.setData(b);
        view.uiHandler.sendMessage(message);

    }
}
