package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Lowers the lot by 5 × unitLot and never goes below minLot, then sends the result as a "total" 3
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
            // The message shows the range as minLot-maxLot, in that order.
            view.dialogMessageView
                    .setText((new StringBuilder(
                            "\u5355\u7B14\u4EA4\u6613\u7684\u6709\u6548\u624B\u6570\u8303\u56F4\u662F"))
                            .append(view.minLot).append("-").append(view.maxLot)
                            .append("\u3002\u9519\u8BEF\u53F710119").toString());
            dialog.show();
            return;
        }
        // Example: with lot 1.0 and unitLot 0.1 the result is 0.5. Text that does not parse as a
        // number throws.
        Double lot = Double.valueOf(Double.valueOf(view.lotEdit.getText()
                .toString())
                .doubleValue() - 5F * view.unitLot);
        // Any result at or below minLot is clamped up to minLot.
        if (lot.doubleValue() <= view.minLot)
            lot = Double.valueOf(view.minLot);
        Message message = view.uiHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", 3);
        bundle.putDouble("change", lot.doubleValue());
        message.setData(bundle);
        view.uiHandler.sendMessage(message);
    }

    final JYXjjcView view;
}
