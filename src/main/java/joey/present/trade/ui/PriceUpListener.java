/*
 * Raises the entered price by 0.01, caps it at the value shown in sellPriceView, and sends it to
 * uiHandler as a "total" 6 message; empty or "." input shows an error dialog instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceUpListener
        implements android.view.View.OnClickListener {
    private final Dialog dialog;

    PriceUpListener(JYXjjcView xjjcView, Dialog dialog) {
        super();
        view = xjjcView;
        this.dialog = dialog;
    }

    public final void onClick(View clickedView) {
        // Empty text or a lone "." would make Double.valueOf throw, so both show the dialog and
        // return early.
        if (view.priceView.getText().toString() == null
                || "".equals(view.priceView.getText().toString())
                || ".".equals(view.priceView.getText().toString())) {
            // The dialog text depends on buyOrSell: "0" appends rangeValue, "1" appends
            // marginValue, and any other value shows nothing before returning.
            if ("0".equals(view.buyOrSell)) {
                view.dialogMessageView
                        .setText((new StringBuilder(
                                "\u59D4\u6258\u5355\u4EF7\u683C\u8D85\u51FA\u53EF\u63A5\u53D7\u8303\u56F4\uFF08\u2191\u2193"))
                                .append(view.rangeValue)
                                .append("\u7F8E\u91D1\uFF09\u3002\u9519\u8BEF\u53F710112")
                                .toString());
                dialog.show();
            } else if ("1".equals(view.buyOrSell)) {
                view.dialogMessageView
                        .setText((new StringBuilder(
                                "\u9650\u4EF7\u5356\u51FA\u4EF7\u987B\u9AD8\u4E8E\u5E02\u573A\u5356\u4EF7\u81F3\u5C11"))
                                .append(view.marginValue)
                                .append("\u7F8E\u5143\u3002\u9519\u8BEF\u53F710107")
                                .toString());
                dialog.show();
            }
            return;
        }
        // Example: price 12.34 with sell price 12.35 gives 12.35; price 12.35 gives 12.36, which
        // is clamped back to 12.35. Other text that does not parse throws.
        double d = Double.valueOf(view.priceView.getText().toString()).doubleValue() + 0.01D;
        if (d >= Double.parseDouble(view.sellPriceView.getText().toString()))
            d = Double.parseDouble(view.sellPriceView.getText().toString());
        Message message = view.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 6);
        bundle.putDouble("change", d);
        message.setData(bundle);
        view.uiHandler.sendMessage(message);
    }

    final JYXjjcView view;
}
