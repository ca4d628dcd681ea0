package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the "waiting for price refresh" dialog; owner is kept but never used.
 */
final class OrderPriceRefreshDismissListener implements View.OnClickListener {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;
    private final Dialog dialog;

    /**
     * Constructs a OrderPriceRefreshDismissListener.
     * @param owner OrderClickListener2
     * @param dialog Dialog
     */
    OrderPriceRefreshDismissListener(final OrderClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
