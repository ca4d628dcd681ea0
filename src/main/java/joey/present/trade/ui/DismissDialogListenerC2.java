/*
 * Dismisses the dialog it was built with when its button is clicked; OrderValidationListener
 * attaches it to the notice shown when the connection check throws.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListenerC2 implements View.OnClickListener {
    final OrderValidationListener owner;
    private final Dialog customdialog;

    DismissDialogListenerC2(OrderValidationListener owner, Dialog customdialog) {
        this.owner = owner;
        this.customdialog = customdialog;
    }

    @Override
    public final void onClick(View v) {
        customdialog.dismiss();
    }
}
