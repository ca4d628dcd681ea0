/*
 * Click listener that dismisses the dialog passed to its constructor; OrderDetailClickListener
 * attaches it to its alert dialog's close button.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final OrderDetailClickListener owner;
    private final Dialog dialog;

    DismissDialogClickListener(OrderDetailClickListener orderDetailClickListener, Dialog dialog) {
        this.owner = orderDetailClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
