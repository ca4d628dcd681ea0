/*
 * Click listener for JYZdtdpcView_xg's prompt that only dismisses the Dialog handed to its
 * constructor.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/** Closes the shared prompt dialog of JYZdtdpcView_xg. */
final class CancelDialogListener2 implements View.OnClickListener {
    private final Dialog dialog;
    final JYZdtdpcView_xg view;

    CancelDialogListener2(JYZdtdpcView_xg view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing keeps the activity open, and the same Dialog object can be shown again.
        dialog.dismiss();
    }
}
