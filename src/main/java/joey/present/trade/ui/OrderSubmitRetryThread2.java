/*
 * Sends the close request on a worker thread when pending orders on the position still leave
 * enough free lot; an IOException is only printed.
 */
package joey.present.trade.ui;

import java.io.IOException;

// 平仓线程（已有相同单号的委托单且剩余手数足够时）
final class OrderSubmitRetryThread2 extends Thread
{
	final OrderSubmitListener4 owner;

	OrderSubmitRetryThread2(OrderSubmitListener4 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		try
		{
			this.owner.view.sendClosePacket();
			return;
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
