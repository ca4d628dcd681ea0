package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the lot by 5 × maxLot and never goes below lotStep, then sends the result as a "total" 3
 * message.
 */
final class PriceDownListener2
        implements android.view.View.OnClickListener {
    private final Dialog dialog;

    PriceDownListener2(JYXjjcView xjjcView, Dialog dialog) {
        super();
        view = xjjcView;
        this.dialog = dialog;
    }

    public final void onClick(View clickedView) {
        if (view.lotEdit.getText().toString() == null
                || "".equals(view.lotEdit.getText().toString())
                || ".".equals(view.lotEdit.getText().toString())) {
            // The message shows the range as lotStep-minLot, in that order.
            view.dialogMessageView
                    .setText((new StringBuilder(
                            "\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F"))
                            .append(view.lotStep).append("-").append(view.minLot)
                            .append("\u3002\u9519\u8BEF\u53F710119").toString());
            dialog.show();
            return;
        }
        // Example: with lot 1.0 and maxLot 0.1 the result is 0.5. Text that does not parse as a
        // number throws.
        Double lot = Double.valueOf(Double.valueOf(view.lotEdit.getText()
                .toString())
                .doubleValue() - 5F * view.maxLot);
        // Any result at or below lotStep is clamped up to lotStep.
        if (lot.doubleValue() <= view.lotStep)
            lot = Double.valueOf(view.lotStep);
        Message message = view.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 3);
        bundle.putDouble("change", lot.doubleValue());
        message.setData(bundle);
        view.uiHandler.sendMessage(message);
    }

    final JYXjjcView view;
}
