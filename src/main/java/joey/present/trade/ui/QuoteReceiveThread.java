/*
 * Quote receiver loop: while the view is visible it pauses 100 ms, blocks on the view's shared UDP
 * socket for a datagram of up to 500 bytes, and parses any text holding both braces with
 * orderBuilder into view.quoteModel. Quotes coded "022" or "023" store their buy and sell prices
 * in two separate pairs of trend fields, and every non-null parse, whatever its code, then posts
 * total 4 to the handler. A receive failure sets productPriceText to an error string, posts total
 * 2, and the loop goes on.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

final class QuoteReceiveThread extends Thread {
	final JjwtkcView view;

	QuoteReceiveThread(JjwtkcView panel, Handler handler) {
		super();
		this.view = panel;
		this.handler = handler;
	}

	private long timeoutMillis = 10000;

	Handler handler;

	@Override
	public void run() {
		while (view.isVisible) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				byte[] rMsg = new byte[500];
				DatagramPacket _packet = new DatagramPacket(rMsg, rMsg.length);
				// UDP
				view.udpSocket.receive(_packet);
				String quote = new String(_packet.getData(), 0, 500);
				// 根据Code解析行情报文
				if (quote.indexOf("{") >= 0 && quote.indexOf("}") >= 0) {
					view.quoteModel = view.orderBuilder.parse(quote,
							null);
					// A null parse skips this datagram without notifying the handler; quoteModel
					// stays null until the next successful parse.
					if (view.quoteModel == null) continue;
					if ("022".equals(view.quoteModel.getCode())) {
						view.trendBuyPrice = view.quoteModel.getBuyPrice();
						view.trendSellPrice = view.quoteModel.getSellPrice();
					} else if ("023".equals(view.quoteModel.getCode())) {
						view.trendBuyRaw = view.quoteModel.getBuyPrice();
						view.trendSellRaw = view.quoteModel.getSellPrice();
					}
					if (view.quoteModel != null) {
						Message msg = handler.obtainMessage();
						Bundle data = new Bundle();
						data.putInt("total", 4);
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			} catch (IOException e) {
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				msg.setData(data);
				view.productPriceText = "无法取得数据！请稍后再试。";
				handler.sendMessage(msg);
			}
		}
	}
}
