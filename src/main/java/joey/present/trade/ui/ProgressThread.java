/*
 * Worker thread that calls fetchQuoteList on a JYMktCenterView and reports back through a Handler.
 * On success it sends total 1 in mode 1 or total 4 in mode 2; on any exception it sends total 2
 * with an error title. setMode must be called before start, since run reads mode once and does
 * nothing for any other value, including the default 0.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ProgressThread extends Thread
{
	Handler handler;

	int mode;
	final JYMktCenterView view;

	public ProgressThread(JYMktCenterView view, Handler handler)
	{
		super("ProgressThread");
		this.view = view;
		this.handler = handler;
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}

	public final void run()
	{
		if (1 == this.mode)
			try
			{
				this.view.fetchQuoteList();
				Message message = this.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				// titleText is written before the message is sent, on both success and failure.
				this.view.titleText = "";
				this.handler.sendMessage(message);
			}
			catch (Exception e)
			{
				Message message = this.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				this.view.titleText = "无法取得数据！请稍后再试。";
				this.handler.sendMessage(message);
			}
		else if (2 == this.mode)
			try
			{
				this.view.fetchQuoteList();
				Message message = this.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 4);
				message.setData(bundle);
				this.view.titleText = "";
				this.handler.sendMessage(message);
			}
			catch (Exception e)
			{
				Message message = this.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				this.view.titleText = "无法取得数据！请稍后再试。";
				this.handler.sendMessage(message);
			}
	}
}
