/*
 * Run on the UI thread by ProgressCheckRunnable: closes the loading dialog if it is showing, sets
 * resultCode to 10116, then calls openOrderScreen.
 */
package joey.present.trade.ui;

final class DismissProgressRunnable implements Runnable {
   final ProgressCheckRunnable owner;

   DismissProgressRunnable(ProgressCheckRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.view.loadingDialog.isShowing()) {
         this.owner.view.loadingDialog.dismiss();
      }

      this.owner.view.resultCode = 10116;
      this.owner.view.openOrderScreen();
   }
}
