/*
 * Alert-button listener for JjwtkcView that dismisses the dialog it was clicked in, whichever
 * button was pressed.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DialogDismissListener7 implements DialogInterface.OnClickListener
{
    final JjwtkcView tradeView;

    DialogDismissListener7(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
