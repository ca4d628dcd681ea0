/*
 * Sends the close request on a worker thread when no pending order targets the position; an
 * IOException is only printed.
 */
package joey.present.trade.ui;

import java.io.IOException;

// 平仓线程
final class OrderSubmitThread3 extends Thread
{
	final OrderSubmitListener4 owner;

	OrderSubmitThread3(OrderSubmitListener4 owner)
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
