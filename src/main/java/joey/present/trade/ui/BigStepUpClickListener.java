package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Raises the lot by five steps, with maxLot (the largest lot here) as the cap. The result goes to
 * uiHandler as a type-3 message.
 */
final class BigStepUpClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final JYSjjcView view;

    BigStepUpClickListener(JYSjjcView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clicked) {
        String lot = view.lotInput.getText().toString();
        // An empty field or a lone decimal point has no number to parse, so either one shows the
        // range dialog instead.
        if (!"".equals(lot) && !".".equals(lot)) {
            // Five steps at once. For example, lot 2 with lotStep 0.5 gives 4.5.
            double newLot = Double.parseDouble(lot) + (double) (5.0F * view.lotStep);
            // Only the top is capped here. Any result at or above maxLot is sent as maxLot.
            if (newLot >= view.maxLot) {
                newLot = view.maxLot;
            }
            Message message = view.uiHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("total", 3);
            data.putDouble("change", newLot);
            message.setData(data);
            view.uiHandler.sendMessage(message);
        } else {
            view.dialogContent.setText("单笔交易的有效手数范围是" + view.minLot + "-" + view.maxLot + "。错误号10119");
            dialog.show();
        }
    }
}
