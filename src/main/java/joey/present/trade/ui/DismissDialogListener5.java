/*
 * Dialog button handler that dismisses whichever dialog raised the click, whatever button index it
 * reports.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final JYXjjcView xjjcView;

    DismissDialogListener5(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
