/*
 * Click listener that dismisses the dialog given at construction. The activity reference is stored
 * beside it but is not read on click.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener3 implements View.OnClickListener {

    final JYTspcView_xg view;
    private final Dialog dialog;

    DismissDialogListener3(final JYTspcView_xg orderActivity, final Dialog dialog) {
        this.view = orderActivity;
        this.dialog = dialog;
    }

    //关闭Dialog
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
