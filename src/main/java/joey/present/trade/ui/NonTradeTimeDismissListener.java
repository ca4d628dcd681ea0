/*
 * Click listener for the OK button of the serverTime-window dialog built in OrderSubmitListener3.
 * It only dismisses that dialog and never reads parent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradeTimeDismissListener implements
        View.OnClickListener {

    final OrderSubmitListener3 parent;
    private final Dialog dialog;

    NonTradeTimeDismissListener(final OrderSubmitListener3 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    //非交易时段 Dialog
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
