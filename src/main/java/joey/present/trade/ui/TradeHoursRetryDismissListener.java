/*
 * Dialog button handler that TradeCheckListener attaches when the day-of-week and hour check
 * fails; a click only dismisses the dialog passed in.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradeHoursRetryDismissListener
        implements View.OnClickListener {
    private final Dialog dialog;

    TradeHoursRetryDismissListener(TradeCheckListener checkListener, Dialog dialog) {
        super();
        owner = checkListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final TradeCheckListener owner;
}
