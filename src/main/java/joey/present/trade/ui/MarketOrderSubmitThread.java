/*
 * Sends the order once via tradeView.sendOrderPacket() on a background thread; an IOException is
 * only printed.
 */
package joey.present.trade.ui;

import java.io.IOException;

final class MarketOrderSubmitThread extends Thread
{
	final OrderSubmitListener5 owner;
	MarketOrderSubmitThread(OrderSubmitListener5 owner)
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
