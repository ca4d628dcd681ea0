/*
 * Click handler that closes the dialog it was built with and makes no other change to the
 * ModelJY_Dasai screen or its state.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

//----大赛
final class DasaiDismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final ModelJY_Dasai outer;

    DasaiDismissDialogListener(final ModelJY_Dasai outer, final Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
