/*
 * Only when the static JYSjjcView.polling flag is set does it post DismissProgressRunnable to the
 * UI thread; otherwise it does nothing.
 */
package joey.present.trade.ui;

final class ProgressCheckRunnable implements Runnable {
   final JYSjjcView view;

   ProgressCheckRunnable(JYSjjcView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      if(JYSjjcView.polling) {
         this.view.runOnUiThread(new DismissProgressRunnable(this));
      }

   }
}
