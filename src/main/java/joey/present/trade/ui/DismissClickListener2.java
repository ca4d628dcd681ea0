/*
 * Dismisses whichever dialog calls it, for any button index, without reading or changing its
 * JYSjpcView.
 */
package joey.present.trade.ui;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
   final JYSjpcView view;

   DismissClickListener2(JYSjpcView view) {
      this.view = view;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
