/*
 * Dismisses the dialog it was built with when its button is clicked; OrderValidationListener
 * attaches it to the OK button of its no-network notice.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListenerA2 implements View.OnClickListener {
    final OrderValidationListener owner;
    private final Dialog customdialog;

    DismissDialogListenerA2(OrderValidationListener owner, Dialog customdialog) {
        this.owner = owner;
        this.customdialog = customdialog;
    }

    @Override
    public final void onClick(View v) {
        customdialog.dismiss();
    }
}
