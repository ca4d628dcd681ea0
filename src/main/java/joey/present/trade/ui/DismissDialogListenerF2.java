/*
 * Dismisses the dialog it was built with when its button is clicked; OrderValidationListener
 * attaches it to the notice asking the user to wait for a price refresh.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListenerF2 implements View.OnClickListener {
    final OrderValidationListener owner;
    private final Dialog customdialog;

    DismissDialogListenerF2(OrderValidationListener owner, Dialog customdialog) {
        this.owner = owner;
        this.customdialog = customdialog;
    }

    @Override
    public final void onClick(View v) {
        customdialog.dismiss();
    }
}
