/*
 * Background thread that cancels each listed pending order id through TradeTimeUtil.cancelOrder
 * with the trade view's userName, then sends the order packet; an IOException is printed and skips
 * every later step.
 */
package joey.present.trade.ui;

import java.io.IOException;
import java.util.ArrayList;

import joey.present.jy.util.TradeTimeUtil;

final class CloseOrdersThread extends Thread
{
	final ConfirmCloseOrdersListener owner;
	private final ArrayList orders;
	CloseOrdersThread(ConfirmCloseOrdersListener owner, ArrayList orders)
	{
		this.owner = owner;
		this.orders = orders;
	}
	
	public void run()
	{
		try
		{
			for (int i = 0; i < this.orders.size(); i++)
			{
				String orderId = (String)this.orders.get(i);
				TradeTimeUtil.cancelOrder("1" 
						,this.owner.owner.tradeView
						.userName, orderId);
			}
			this.owner.owner.tradeView.sendOrderPacket();
		}
		catch (IOException e)
		{e.printStackTrace();}
	}
}
