/*
 * View click listener that dismisses the Dialog given at construction; it changes nothing on the
 * JYSjjcView it holds.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final JYSjjcView view;
    private final Dialog dialog;

    DismissClickListener(JYSjjcView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
