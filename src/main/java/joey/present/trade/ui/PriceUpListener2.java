/*
 * Lot "up" button. It parses lotEdit, adds one unitLot, clamps the result to maxLot and posts it
 * to the UI handler. Blank or bare-dot input instead raises the range error dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Click handler that raises the lot field by one unitLot, capped at maxLot.
 */
final class PriceUpListener2 implements View.OnClickListener {
    final JYXjjcView xjjcView;

    PriceUpListener2(JYXjjcView jyXjjcView, Dialog dialog) {
        xjjcView = jyXjjcView;
        dialog_ = dialog;
    }

    private final Dialog dialog_;

    @Override
    public final void onClick(View v) {
        // This guards the parse below: "" and "." would make Double.valueOf throw, while text such
        // as "1.2.3" still can.
        if (!(xjjcView.lotEdit.getText().toString() == null || ""
                .equals(xjjcView.lotEdit.getText().toString()) || ".".equals(xjjcView.lotEdit.getText().toString()))) {
            Double change = Double.valueOf(xjjcView.lotEdit.getText().toString()) + 1.0F * xjjcView.unitLot;
            // Caps at maxLot; with unitLot 1, maxLot 10 and text "9.5", 9.5 + 1 = 10.5 becomes 10.
            if (change >= xjjcView.maxLot)
                change = Double.valueOf(xjjcView.maxLot);

            // The new value is posted under "change" with "total" 3, the same message shape the
            // fast-up button uses.
            Message msg = xjjcView.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 3);
            bundle.putDouble("change", change);
            msg.setData(bundle);
            xjjcView.uiHandler.sendMessage(msg);
        } else {
            // The error text is rebuilt on each click, so it reflects the current minLot and
            // maxLot.
            xjjcView.dialogMessageView.setText("单笔交易的有效手数范围是" + xjjcView.minLot + "-"
                    + xjjcView.maxLot + "。错误号10119");
            dialog_.show();
        }
    }
}
