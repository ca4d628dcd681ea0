/*
 * Click handler that dismisses the TrueJY dialog passed at construction and leaves everything else
 * as it was.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TrueJYDialogDismissListener implements View.OnClickListener {
    final TrueJY outer;
    private final Dialog dialog;

    TrueJYDialogDismissListener(final TrueJY outer1, final Dialog dialog1) {
        this.outer = outer1;
        this.dialog = dialog1;
    }

    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
