package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog from the weekday and hour check; the owner reference is held but not used.
 */
final class OrderNonHolidayDismissListener implements View.OnClickListener {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;
    private final Dialog dialog;

    /**
     * Constructs a OrderNonHolidayDismissListener.
     * @param owner OrderClickListener2
     * @param dialog Dialog
     */
    OrderNonHolidayDismissListener(final OrderClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
