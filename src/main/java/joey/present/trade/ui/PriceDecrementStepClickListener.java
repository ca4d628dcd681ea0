/*
 * Lowers JYXjpcView.quantityEdit by one lotStep for each click, with marginRate as the floor, and
 * posts the result to uiHandler as a total 3 message. UpdateHandler handles total 3 by formatting
 * change into quantityEdit. Empty or lone-dot text instead shows a range message built from
 * marginRate and lotValue in the dialog passed in.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PriceDecrementStepClickListener
        implements android.view.View.OnClickListener {

    PriceDecrementStepClickListener(JYXjpcView jyxjpcview, Dialog dialog) {
        view = jyxjpcview;
        this.dialog = dialog;
    }

    @Override
	public final void onClick(View view1) {
        if (!"".equals(view.quantityEdit.getText().toString()) && view.quantityEdit.getText().toString() != null && !".".equals(view.quantityEdit.getText().toString())) {
        	//减去一个交易手数
            Double oldChange = Double.valueOf(Double.valueOf(view.quantityEdit.getText()
                    .toString()).doubleValue() - 1F * view.lotStep);
            //不低于marginRate
            Double change = oldChange;
            // Example with lotStep 1 and marginRate 1: a quantity of 3 sends 2. A quantity of 2
            // gives 1, which is at the floor, so marginRate 1 is sent.
            if (oldChange <= view.marginRate) {
                change = Double.valueOf(view.marginRate);
            }
            Message message = view.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // This uses the same message kind as the five-step button, so both reach the handler
            // the same way.
            bundle.putInt("total", 3);
            bundle.putDouble("change", change);
            message.setData(bundle);
            view.uiHandler.sendMessage(message);
        } else {
            view.dialogTitle.setText((new StringBuilder("\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F")).append(view.marginRate).append("-").append(view.lotValue)
                    .append("\u3002\u9519\u8BEF\u53F710119").toString());
            dialog.show();
        }
    }

    final JYXjpcView view;
    private final Dialog dialog;

}
