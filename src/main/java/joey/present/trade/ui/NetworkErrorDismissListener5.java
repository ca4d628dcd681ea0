/*
 * Closes the no-network alert that OrderSubmitClickListener3 shows when NetworkUtil reports no
 * available network; the click does nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class NetworkErrorDismissListener5 implements View.OnClickListener
{
    final OrderSubmitClickListener3 parent;
    private final Dialog alertDialog;

    NetworkErrorDismissListener5(OrderSubmitClickListener3 parent, Dialog alertDialog)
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
