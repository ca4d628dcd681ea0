/*
 * Restarts quote polling. It cancels the view's polling threads, interrupts and drops the current
 * PollingThread, then starts a new one with the view's handler; any exception is swallowed.
 */
package joey.present.view;

class RefreshThread extends Thread
{
	final OptionalView optionalView;

	RefreshThread(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public void run()
	{
		try
		{
			optionalView.cancelPollingThreads();
			if (optionalView.pollingThread != null)
				optionalView.pollingThread.interrupt();
			optionalView.pollingThread = null;
			optionalView.pollingThread = new PollingThread(optionalView, optionalView.handler);
			optionalView.pollingThread.start();
		}
		catch (Exception e)
		{
		}
	}
}
