/*
 * On the UI thread, closes the waiting dialog if it is still showing, records result code 10116 in
 * pcCode and opens the result page.
 */
package joey.present.trade.ui;

final class RefreshUiRunnable implements Runnable
{
	final QuoteRefreshTask task;

	RefreshUiRunnable(QuoteRefreshTask paramQuoteRefreshTask)
	{
		this.task = paramQuoteRefreshTask;
	}

	@Override
	public final void run()
	{
		if (this.task.view.jyClient.isShowing())
			this.task.view.jyClient.dismiss();

		this.task.view.pcCode = 10116;
		this.task.view.openResultPage();
	}
}
