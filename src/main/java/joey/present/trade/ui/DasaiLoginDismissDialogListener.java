/*
 * Click handler that only dismisses the dialog passed in at construction; it keeps a
 * DasaiStartLoginClickListener reference, but the click changes nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DasaiLoginDismissDialogListener implements View.OnClickListener {
    final DasaiStartLoginClickListener outer;
    private final Dialog dialog;

    DasaiLoginDismissDialogListener(final DasaiStartLoginClickListener outer, final Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
