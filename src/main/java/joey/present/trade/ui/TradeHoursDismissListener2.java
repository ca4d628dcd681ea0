/*
 * Dialog button handler that TradeCheckListener attaches when serverTime falls inside the
 * beginTime to endTime window; a click only dismisses that dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class TradeHoursDismissListener2
        implements View.OnClickListener {
    private final Dialog dialog;

    TradeHoursDismissListener2(TradeCheckListener checkListener, Dialog dialog) {
        super();
        owner = checkListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }

    final TradeCheckListener owner;
}
