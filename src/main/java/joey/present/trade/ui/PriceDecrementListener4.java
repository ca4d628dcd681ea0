package joey.present.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * Price steps of JYZdtdpcView_xg: this one lowers the stop by 0.01; its subclasses raise the stop
 * and lower or raise the limit. The new price is kept between the field's two bound labels and
 * posted as total 9 (stop) or 6 (limit) with "change".
 */
class PriceDecrementListener4 implements View.OnClickListener {
    private final Dialog dialog;
    final JYZdtdpcView_xg view;
    private final double step;
    private final boolean stop;

    PriceDecrementListener4(JYZdtdpcView_xg view, Dialog dialog) {
        // The default listener works on the stop field with a step of -0.01.
        this(view, dialog, -0.01D, true);
    }

    PriceDecrementListener4(JYZdtdpcView_xg view, Dialog dialog, double step, boolean stop) {
        this.view = view;
        this.dialog = dialog;
        this.step = step;
        this.stop = stop;
    }

    @Override
    public final void onClick(View v) {
        TextView field = stop ? view.stopPriceView : view.buyPriceView;
        String text = field.getText().toString();
        // Unlike the JjwtkcView steppers, the same 10112 text is shown for either side.
        if ("".equals(text) || ".".equals(text)) {
            view.dialogTitleView.setText("委托单价格超出可接受范围（↑↓" + view.spreadI + "美金）。错误号10112");
            dialog.show();
            return;
        }
        double a = Double.parseDouble((stop ? view.stopLossView : view.limitView).getText().toString());
        double b = Double.parseDouble((stop ? view.upperLimitView : view.lowerLimitView).getText().toString());
        // Clamped to [min(a,b), max(a,b)], with the labels in either order: 10.00 - 0.01 with
        // bounds 10.00 and 12.00 posts 10.00.
        double price = Math.max(Math.min(a, b), Math.min(Math.max(a, b), Double.parseDouble(text) + step));
        Message message = view.updateHandler.obtainMessage();
        Bundle data = new Bundle();
        // The handler tells the two fields apart by total: 9 for the stop, 6 for the limit.
        data.putInt("total", stop ? 9 : 6);
        data.putDouble("change", price);
        message.setData(data);
        view.updateHandler.sendMessage(message);
    }
}
