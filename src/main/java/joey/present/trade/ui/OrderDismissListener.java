package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the no-network dialog; owner is held but never used.
 */
final class OrderDismissListener implements View.OnClickListener {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;

    private final Dialog dialog;

    /**
     * Constructs a OrderDismissListener.
     * @param owner OrderClickListener2
     * @param dialog Dialog
     */
    OrderDismissListener(final OrderClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
