/*
 * Closes the alert that OrderSubmitClickListener3 shows when the trade socket channel reports it
 * is not connected; the click does nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectFailDismissListener4 implements View.OnClickListener
{
    final OrderSubmitClickListener3 parent;
    private final Dialog alertDialog;

    ConnectFailDismissListener4(OrderSubmitClickListener3 parent, Dialog alertDialog)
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
