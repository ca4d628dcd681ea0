/*
 * Click listener whose onClick just dismisses its dialog. The JYUserHistoryView reference is
 * stored as a field but onClick never reads it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class ClearDialogListener implements android.view.View.OnClickListener {

    final JYUserHistoryView view;
    private final Dialog dialog;

    ClearDialogListener(final JYUserHistoryView tspcView, Dialog paramDialog) {
        this.view = tspcView;
        this.dialog = paramDialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
