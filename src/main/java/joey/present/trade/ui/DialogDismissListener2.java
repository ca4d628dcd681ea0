/*
 * DialogInterface listener that dismisses whichever dialog reports the click. The stored view is
 * never read.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final JYTspcView_xg view;

    DialogDismissListener2(final JYTspcView_xg view) {
        this.view = view;
    }

    //关闭Dialog
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
