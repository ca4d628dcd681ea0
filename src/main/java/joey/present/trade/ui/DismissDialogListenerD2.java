/*
 * Dismisses the dialog it was built with when its button is clicked; OrderValidationListener
 * attaches it to the notice for server time inside JYMktCenterView's begin-end window.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListenerD2 implements View.OnClickListener {
    final OrderValidationListener owner;
    private final Dialog customdialog;

    DismissDialogListenerD2(OrderValidationListener owner, Dialog customdialog) {
        this.owner = owner;
        this.customdialog = customdialog;
    }

    @Override
    public final void onClick(View v) {
        customdialog.dismiss();
    }
}
