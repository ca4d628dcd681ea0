/*
 * Closes the 10113 alert that OrderSubmitClickListener3 shows when the server time falls inside
 * JYMktCenterView's beginTime to endTime window.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NonTradingDismissListener2 implements View.OnClickListener
{
    final OrderSubmitClickListener3 parent;
    private final Dialog alertDialog;

    NonTradingDismissListener2(OrderSubmitClickListener3 parent, Dialog alertDialog)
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
