/*
 * Closes the 10113 alert that OrderSubmitClickListener3 shows when the server time's weekday and
 * hour fail its trading-day test.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingHolidayDismissListener implements View.OnClickListener
{
    final OrderSubmitClickListener3 parent;
    private final Dialog alertDialog;

    NonTradingHolidayDismissListener(OrderSubmitClickListener3 parent, Dialog alertDialog)
    {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v)
    {
        this.alertDialog.dismiss();
    }
}
