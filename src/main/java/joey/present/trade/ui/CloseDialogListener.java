/*
 * Click listener that dismisses the Dialog given to its constructor whenever the view it is
 * attached to is clicked.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
   private final Dialog dialog;
   final JYTspcView view;

   CloseDialogListener(JYTspcView jYTspcView, Dialog dialog) {
      this.view = jYTspcView;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View clicked) {
      this.dialog.dismiss();
   }
}
