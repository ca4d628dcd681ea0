/*
 * Background thread for a close with no matching pending orders: one tradeView.sendOrderPacket()
 * call, with any IOException only printed.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class OrderSubmitThread4 extends Thread
{
	final OrderSubmitListener5 owner;
	OrderSubmitThread4(OrderSubmitListener5 owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		try
		{
			owner.tradeView.sendOrderPacket();
		}
		catch (IOException e)
		{e.printStackTrace();}
	}
}
