/*
 * Runs on the UI thread when posted by UiRefreshRunnable: closes waitingDialog if it is showing,
 * stores error code 10116, then calls openResultActivity.
 */
package joey.present.trade.ui;

final class DismissAndResetRunnable
  implements Runnable
{
  final UiRefreshRunnable parent;

  DismissAndResetRunnable(UiRefreshRunnable paramUiRefreshRunnable)
  {
    this.parent = paramUiRefreshRunnable;
  }

  public final void run()
  {
    if (this.parent.view.waitingDialog.isShowing()) {
      this.parent.view.waitingDialog.dismiss();
    }
    this.parent.view.errorCode = 10116;

    this.parent.view.openResultActivity();
  }
}
