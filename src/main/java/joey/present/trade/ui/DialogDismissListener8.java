/*
 * Dismisses a dialog of the JjwtkcView trade screen when its button is clicked; the stored view
 * reference is not touched by the click.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener8 implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog alertDialog;

    DialogDismissListener8(JjwtkcView tradeView, Dialog alertDialog)
    {
        this.tradeView = tradeView;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v)
    {
        this.alertDialog.dismiss();
    }
}
