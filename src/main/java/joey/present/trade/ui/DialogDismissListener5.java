package joey.present.trade.ui;

import android.content.DialogInterface;

/**
 * Dismisses the DialogInterface it is attached to; the view reference is kept but not used.
 */
final class DialogDismissListener5 implements DialogInterface.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a DialogDismissListener5.
     * @param view JYXjpcView_xg
     */
    DialogDismissListener5(final JYXjpcView_xg view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
