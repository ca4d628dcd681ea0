/*
 * Click handler that dismisses the dialog given to its constructor. The view reference is stored
 * but never used.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener3 implements View.OnClickListener {
    final JYXjjcView xjjcView;

    CloseDialogListener3(JYXjjcView jyXjjcView, Dialog dialog) {
        xjjcView = jyXjjcView;
        dialog_ = dialog;
    }

    private final Dialog dialog_;

    @Override
    public final void onClick(View v) {
        dialog_.dismiss();
    }
}
