/*
 * Refreshes market prices in a loop while the activity's running flag is true. Each pass calls the
 * sell and buy product loaders, sleeps 200 ms in total, then blocks until one UDP datagram arrives
 * on the activity's shared socket. A datagram containing braces is parsed into a quote, and its
 * prices are copied into the activity's ldj or ldy fields. After each parsed quote the thread
 * posts total 4 to the handler so ProgressHandler redraws the order list with the new prices. A
 * socket error posts total 2, and the loop then continues.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

/* 自动更新价格  */
class AutoUpdateThread2 extends Thread {

	/* 获取产品信息时间间隔 */
	private long interval = 10000;

	/**
	 * Receives the int "total" codes this thread posts; in practice it is the activity's
	 * uiHandler.
	 */
	Handler handler;

	final JYwtmxview activity;
	
	public AutoUpdateThread2(JYwtmxview activity,Handler handler) {
		super("AutoUpdateThread");
		this.activity = activity;
		this.handler = handler;
	}


	@Override
	public synchronized void run() {		
		/* 当运行状态为true时，执行线程 */
		while (this.activity.running) {
			//加载市场伦敦金产品信息
			this.activity.loadSellProduct();
			/* 暂停线程(即决定多长时间读取一次数据） */
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//加载市场伦敦银产品信息
			this.activity.loadBuyProduct();
			/* 暂停线程(即决定多长时间读取一次数据） */
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
			/* 暂停线程(即决定多长时间读取一次数据） */
			try {				
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			try 
			{
				// A 500-byte buffer is used, so any part of a longer datagram beyond 500 bytes is
				// dropped by receive.
				byte data[]=new byte[500];
		        DatagramPacket packet=new DatagramPacket(data,data.length);
				this.activity.datagramSocket.receive(packet);
				// The string is decoded from all 500 bytes with the platform default charset, not
				// just the packet's received length.
				String json = new String(packet.getData(), 0, 500);
				// This only checks that braces are present; parse gets the whole buffer text.
				if(json.indexOf("{")>=0&&json.indexOf("}")>=0)
				{
					this.activity.quoteMessage = this.activity.tradeHelper.parse(json, null);
					// A null parse result skips the price updates and the UI message, and the next
					// pass starts again with the loaders.
					if (this.activity.quoteMessage == null) continue;
					// The quote code is stored here for every quote, whatever its value.
					this.activity.ldjBuyerPriceJSONString = this.activity.quoteMessage.getCode();
					// Code "022" fills the ldj buy, sell and mid fields, and "023" fills the ldy
					// ones; any other code changes only the code field but still triggers a
					// redraw.
					if ("022".equals(this.activity.quoteMessage.getCode())) {
						this.activity.ldjBuyerPrice2 = this.activity.quoteMessage.getBuyPrice();
						this.activity.ldjSellPrice2 = this.activity.quoteMessage.getSellPrice();
						this.activity.ldjBuyerPriceJSONString2 = this.activity.quoteMessage.getMidPrice();
					}else if ("023".equals(this.activity.quoteMessage.getCode())) {
						this.activity.ldyBuyerPrice2 = this.activity.quoteMessage.getBuyPrice();
						this.activity.ldySellPrice2 = this.activity.quoteMessage.getSellPrice();
						this.activity.ldySellerPriceJSONString2 = this.activity.quoteMessage.getMidPrice();
					}
					if(this.activity.quoteMessage!=null)
					{
						/* 获取Message对象 */
						Message msg = handler.obtainMessage();
						Bundle data2 = new Bundle();
						/* 向消息中传递数据 */
						data2.putInt("total",4);
						msg.setData(data2);
						
						/* 发送消息到事件队列中 */
						handler.sendMessage(msg);
					}
				} 
			} catch (IOException e) 
			{
				// When receive fails, the handler gets total 2 instead of 4.
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total",2);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}
}
