/*
 * Receive loop for pushed quotes. While PriceViewTTJ.running holds, it pauses 500 ms and then
 * receives one datagram of up to 500 bytes on the shared socket. It parses the datagram, and when
 * parsing gives a result it posts code 4 to the handler. A receive error posts code 2 with an
 * error status text, and the loop goes on.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

final class QuoteReceiver extends Thread //行情推送线程
{
	final PriceViewTTJ priceView;
	private long timeout = 10000;
	Handler handler;
	
	QuoteReceiver(PriceViewTTJ pvParent, Handler hdl)
	{
		super();
		priceView = pvParent;
		handler = hdl;
	}

	@Override
	public final void run()
	{
		while(priceView.running)//是否执行
		{

			try
			{
				sleep(500);
			
			} 
			catch (InterruptedException e1) 
			{
				e1.printStackTrace();
			}
			
			// Setting refreshed on each pass lets the adapter keep the last-price fill.
			// KeepAliveThread clears it every interval.
			priceView.refreshed = true;
			try
			{
				// A fresh buffer is made on each pass. A longer datagram is cut to the buffer's
				// 500 bytes by receive.
				byte inBuff[] = new byte[500];
				

				DatagramPacket inPacket = new DatagramPacket(inBuff, inBuff.length);
				priceView.socket.receive(inPacket);
				
				String msg = new String(inPacket.getData(), 0, inBuff.length);

				//判断是否是完整格式
				if(msg.indexOf("{") >= 0 && msg.indexOf("}") >= 0)
				{
					// Only text holding both braces reaches parse; a null result posts
					// nothing.
					priceView.quote = priceView.network.parse(msg, null);
					if(priceView.quote != null)
					{
						Message message = handler.obtainMessage();
				                Bundle b = new Bundle();
						b.putInt("total",4);
				                message.setData(b);
						priceView.statusText = "";
				                handler.sendMessage(message);
					}
				}
				
			} 
			catch (IOException e) 
			{
				Message message = handler.obtainMessage();
		                Bundle b = new Bundle();
				b.putInt("total", 2);
		                message.setData(b);
				priceView.statusText = "无法取得数据！请稍后再试。";
		                handler.sendMessage(message);
			
			}
		}
	}
}
