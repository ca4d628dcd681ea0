/*
 * Background loop that, while PriceViewTTJ.running is true, waits interval milliseconds and then
 * sends the text "active,active" over the view's shared socket with its sendPacket.
 */
package joey.present.view;

final class KeepAliveThread extends Thread //心跳包发送线程
{
	private long interval = 10000;//默认发送间隔10秒
	final PriceViewTTJ priceView;

	private KeepAliveThread(PriceViewTTJ pvParent)
	{
		super();
		priceView = pvParent;
	}

	KeepAliveThread(PriceViewTTJ pvParent, byte b)
	{
		this(pvParent);
	}

	@Override
	public final void run()
	{
		while(priceView.running)//是否执行
		{
			try
			{
				sleep(interval);
			} 
			catch (InterruptedException e1) 
			{
				e1.printStackTrace();
			}
			
			// Clearing refreshed lets PriceListAdapter drop an old fill behind the last price.
			// QuoteReceiver sets refreshed back to true on each of its passes.
			priceView.refreshed = false;
			String info = String.format("active,active");//发送心跳包
			byte[] outBuff = info.getBytes();//将数据编码成byte数组
			byte[] outBuff1 = info.getBytes();
			try 
			{
				priceView.sendPacket.setData(outBuff1);//设置发送数据
				priceView.socket.send(priceView.sendPacket);//发送数据
			} 
			catch (Exception e) 
			{
			}
			
		}
	}
}
