/*
 * Click listener for the OK button of the "0000.00" wait-for-price dialog built in
 * OrderSubmitListener3. It only dismisses that dialog and never reads parent.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class PriceRefreshDismissListener3 implements
        View.OnClickListener {

    final OrderSubmitListener3 parent;
    private final Dialog dialog;

    PriceRefreshDismissListener3(final OrderSubmitListener3 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    //等待刷新Dialog
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }

}
