/*
 * Dismisses the alert that owns the clicked button and ignores which button it was, so every
 * button of that alert does the same.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

/** The "确认" button of JYZdtdpcView_xg's alert. */
final class DismissDialogListener8 implements DialogInterface.OnClickListener {
    final JYZdtdpcView_xg view;

    DismissDialogListener8(JYZdtdpcView_xg view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
