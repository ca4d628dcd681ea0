/*
 * Dialog button handler that TradeCheckListener attaches when checking the socket channel throws;
 * a click only dismisses the dialog given to the constructor.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectExceptionDismissListener2
        implements View.OnClickListener {
    private final Dialog dialog;

    ConnectExceptionDismissListener2(TradeCheckListener checkListener, Dialog dialog) {
        super();
        owner = checkListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final TradeCheckListener owner;
}
