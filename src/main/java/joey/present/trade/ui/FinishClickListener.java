/*
 * Any click finishes the JYSjjcView activity it was built with.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   final JYSjjcView view;

   FinishClickListener(JYSjjcView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      this.view.finish();
   }
}
