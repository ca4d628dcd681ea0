/*
 * Dialog button handler that TradeCheckListener attaches when the socket channel reports not
 * connected; a click only dismisses the dialog given to the constructor.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectErrorDismissListener3
        implements View.OnClickListener {
    private final Dialog dialog;

    ConnectErrorDismissListener3(TradeCheckListener checkListener, Dialog dialog) {
        super();
        owner = checkListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final TradeCheckListener owner;
}
