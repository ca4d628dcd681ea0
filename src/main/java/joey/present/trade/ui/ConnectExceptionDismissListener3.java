/*
 * Closes the alert that OrderSubmitClickListener3 shows when reading the trade socket's connection
 * state throws; the click does nothing else.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ConnectExceptionDismissListener3 implements View.OnClickListener
{
    final OrderSubmitClickListener3 parent;
    private final Dialog alertDialog;
    
    ConnectExceptionDismissListener3(OrderSubmitClickListener3 parent, Dialog alertDialog)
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
