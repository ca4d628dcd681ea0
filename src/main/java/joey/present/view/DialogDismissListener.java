/*
 * Dialog button handler for NewsView that only dismisses the dialog whose button was pressed,
 * whatever the button index.
 */
package joey.present.view;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final NewsView view;

    DialogDismissListener(NewsView newsview) {
        super();
        view = newsview;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
