/*
 * Cancels each collected pending order id in list order through TradeTimeUtil.cancelOrder, then
 * sends the close request for the position, all off the click handler's thread.
 */
package joey.present.trade.ui;

import joey.present.jy.util.TradeTimeUtil;

import java.io.IOException;
import java.util.ArrayList;

final class CancelOrdersThread3 extends Thread
{
	final ConfirmBatchOrderListener parent;
	/**
	 * Elements are cast to String, so every entry must be a String order id.
	 */
	private final ArrayList orderIds;

	CancelOrdersThread3(ConfirmBatchOrderListener parent,
			ArrayList orderList)
	{
		this.parent = parent;
		this.orderIds = orderList;
	}

	@Override
	public final void run()
	{
		try
		{
			// 依次取消单号对应的委托单
			for (int i = 0; i < this.orderIds.size(); i++)
			{
				String orderId = (String) this.orderIds.get(i);
				TradeTimeUtil.cancelOrder("1", this.parent.owner.view.username,
						orderId);
			}

			// Reached only when every cancel returned normally; an IOException ends the loop at
			// that id and the close is never sent.
			this.parent.owner.view.sendClosePacket();
			return;
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
