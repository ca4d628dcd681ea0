/*
 * Alert-button listener for JYSjjcView that dismisses the dialog whose button was clicked,
 * whatever that button is.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final JYSjjcView view;

    DismissDialogListener(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
