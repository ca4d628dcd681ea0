/*
 * Click listener for the OK button of the dialog OrderSubmitListener3 shows when checking the
 * channel throws. It only dismisses that dialog and never reads parent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectFailDismissListener3 implements
        View.OnClickListener {

    final OrderSubmitListener3 parent;
    private final Dialog dialog;

    ConnectFailDismissListener3(final OrderSubmitListener3 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    //关闭连接失败Dialog
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
