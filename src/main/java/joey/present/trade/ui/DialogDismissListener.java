/*
 * Dismisses the dialog passed to its constructor when clicked, whatever view was clicked; nothing
 * on the JYSjpcView is read or changed.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYSjpcView view;

   DialogDismissListener(JYSjpcView view, Dialog dialog) {
      this.view = view;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
