/*
 * Does nothing once JYXjpcView.running is false; otherwise it hands RefreshUiRunnable to the UI
 * thread.
 */
package joey.present.trade.ui;

// 平仓请求超时：仍在等待时转到界面线程处理
final class QuoteRefreshTask implements Runnable
{
	final JYXjpcView view;

	QuoteRefreshTask(JYXjpcView paramJYXjpcView)
	{
		this.view = paramJYXjpcView;
	}

	@Override
	public final void run()
	{
		if (JYXjpcView.running)
			this.view.runOnUiThread(new RefreshUiRunnable(this));
	}
}
