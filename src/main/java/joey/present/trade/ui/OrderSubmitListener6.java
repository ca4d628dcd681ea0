package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import joey.present.trade.conn.WaitingDialog;

/**
 * The modify button: the trade checks, then the limit within its two bound labels (limitView and
 * stopLossView) and the stop within its two (lowerLimitView and upperLimitView); the first failure
 * is shown in the shared dialog. On success the waiting dialog and the 60 s timeout start and the
 * modify request is sent.
 */
final class OrderSubmitListener6 implements View.OnClickListener {
    private final Dialog dialog;
    final JYZdtdpcView_xg view;

    OrderSubmitListener6(JYZdtdpcView_xg view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /** True when the price text lies between the two bound labels (in either order). */
    static boolean within(TextView price, TextView bound1, TextView bound2) {
        String text = price.getText().toString();
        // An empty price or a lone "." counts as out of range instead of throwing.
        if ("".equals(text) || ".".equals(text)) {
            return false;
        }
        double value = Double.parseDouble(text);
        double a = Double.parseDouble(bound1.getText().toString());
        double b = Double.parseDouble(bound2.getText().toString());
        // The bounds may come in either order and both ends are inclusive: price 5 with labels 6
        // and 4 passes, price 3 fails.
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }

    @Override
    public final void onClick(View clicked) {
        String error = OrderSubmitListener.tradeCheckError(view);
        // The prices are checked only after the trade checks pass; either price out of range gives
        // the same 10112 text.
        if (error == null && (!within(view.buyPriceView, view.limitView, view.stopLossView)
                || !within(view.stopPriceView, view.lowerLimitView, view.upperLimitView))) {
            error = "委托单价格超出可接受范围（↑↓" + view.spreadI + "美金）。错误号10112";
        }
        if (error != null) {
            view.dialogTitleView.setText(error);
            dialog.show();
            return;
        }
        view.waitingDialog = WaitingDialog.create(view);
        view.waitingDialog.show();
        view.waitingDialog.setCancelable(false);
        // sOpen is raised before the timeout is posted, so the timeout sees the request as still
        // in flight.
        JYZdtdpcView_xg.sOpen = true;
        view.delayHandler.postDelayed(view.textWatcherHelper, 60000L);
        new Thread() {
            @Override
            public void run() {
                try {
                    view.sendOrderPacket();
                } catch (IOException e) {
                }
            }
        }.start();
    }
}
