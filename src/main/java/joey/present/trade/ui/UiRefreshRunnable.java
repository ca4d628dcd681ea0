/*
 * When the static JYXjpcView_xg.active flag is set, posts a DismissAndResetRunnable to the view's
 * UI thread; otherwise it does nothing.
 */
package joey.present.trade.ui;

final class UiRefreshRunnable
  implements Runnable
{
  final JYXjpcView_xg view;

  UiRefreshRunnable(JYXjpcView_xg paramJYXjpcView_xg)
  {
    this.view = paramJYXjpcView_xg;
  }

  public final void run()
  {
    if (JYXjpcView_xg.active)
    {
      this.view.runOnUiThread(new DismissAndResetRunnable(this));
    }
  }
}
