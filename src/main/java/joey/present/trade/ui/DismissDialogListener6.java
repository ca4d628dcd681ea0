package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Close button handler; it only dismisses the dialog given here, and the view field is held but
 * not used.
 */
final class DismissDialogListener6 implements View.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;
    private final Dialog dialog;

    /**
     * Constructs a DismissDialogListener6.
     * @param view JYXjpcView_xg
     * @param dialog Dialog
     */
    DismissDialogListener6(final JYXjpcView_xg view, final Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
