/*
 * Click listener for the OK button of the "trading channel not connected" dialog built in
 * OrderSubmitListener3. It only dismisses that dialog and never reads parent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectErrorDismissListener2 implements
        View.OnClickListener {

    final OrderSubmitListener3 parent;
    private final Dialog dialog;

    ConnectErrorDismissListener2(final OrderSubmitListener3 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    //关闭未连接Dialog
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
