package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Click handler that lowers the lot field by unitLot and asks the UI handler to show the result,
 * never going below minLot.
 */
final class PriceDownListener3 implements View.OnClickListener {
    final JYXjjcView xjjcView;

    PriceDownListener3(JYXjjcView jyXjjcView, Dialog dialog) {
        xjjcView = jyXjjcView;
        dialog_ = dialog;
    }

    private final Dialog dialog_;

    @Override
    public final void onClick(View v) {
        // Empty text or a lone "." would make Double.valueOf throw, so those cases show the range
        // dialog instead.
        if (!(xjjcView.lotEdit.getText().toString() == null || ""
                .equals(xjjcView.lotEdit.getText().toString()) || ".".equals(xjjcView.lotEdit.getText().toString()))) {
            Double change = Double.valueOf(xjjcView.lotEdit.getText().toString()) - 1.0F * xjjcView.unitLot;
            // Clamps to minLot as the floor; with minLot 0.1, unitLot 1 and text "0.5", 0.5 - 1 =
            // -0.5 becomes 0.1.
            if (change <= xjjcView.minLot)
                change = Double.valueOf(xjjcView.minLot);

            Message msg = xjjcView.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // Message code 3 carries the new lot value in "change" for the handler to apply.
            bundle.putInt("total", 3);
            bundle.putDouble("change", change);
            msg.setData(bundle);
            xjjcView.uiHandler.sendMessage(msg);
        } else {
            xjjcView.dialogMessageView.setText("单笔交易的有效手数范围是" + xjjcView.minLot + "-"
                    + xjjcView.maxLot + "。错误号10119");
            dialog_.show();
        }
    }
}
