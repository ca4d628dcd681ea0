package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the non-trading-time dialog from the server time range check; owner is unused.
 */
final class OrderTradingHoursDismissListener implements View.OnClickListener {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;
    private final Dialog dialog;

    /**
     * Constructs a OrderTradingHoursDismissListener.
     * @param owner OrderClickListener2
     * @param dialog Dialog
     */
    OrderTradingHoursDismissListener(final OrderClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
