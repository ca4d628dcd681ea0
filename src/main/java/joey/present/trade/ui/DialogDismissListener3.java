/*
 * Button handler built with an OrderClickListener and a Dialog; each click dismisses that dialog
 * and touches no other state.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener3
        implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener3(OrderClickListener orderClickListener, Dialog dialog) {
        super();
        owner = orderClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final OrderClickListener owner;
}
