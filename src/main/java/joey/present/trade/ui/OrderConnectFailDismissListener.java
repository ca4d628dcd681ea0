package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog shown when the trade channel is not connected; owner is unused.
 */
final class OrderConnectFailDismissListener implements View.OnClickListener {
    /** Holds the value of field owner. */
    final OrderClickListener2 owner;
    private final Dialog dialog;

    /**
     * Constructs a OrderConnectFailDismissListener.
     * @param owner OrderClickListener2
     * @param dialog Dialog
     */
    OrderConnectFailDismissListener(final OrderClickListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
