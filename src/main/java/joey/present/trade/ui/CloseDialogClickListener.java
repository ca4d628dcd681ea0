/*
 * Button listener that only dismisses the dialog passed to its constructor; the owner view is
 * stored but never read here.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    final JjwtkcView_xg owner;
    
    // the dialog to be closed
    private final Dialog dialog;

    CloseDialogClickListener(JjwtkcView_xg target, Dialog callingDialog) {
        owner = target;
        dialog=callingDialog;

    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
