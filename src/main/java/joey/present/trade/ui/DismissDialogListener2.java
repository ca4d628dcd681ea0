/*
 * Dialog button listener that closes whichever dialog delivered the click and ignores which button
 * was pressed; it keeps no dialog of its own.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
   final JYTspcView view;

   DismissDialogListener2(JYTspcView jYTspcView) {
      this.view = jYTspcView;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
