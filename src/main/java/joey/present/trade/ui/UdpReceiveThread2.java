/*
 * Loops while JYXjjcView.isResumed holds, reading datagrams of up to 500 bytes from the view's
 * shared socket. Text that contains braces is parsed by networkUtil into accountInfo, and buy and
 * sell prices are copied into the view according to the response code. Each successful parse then
 * posts a total 4 message to the given handler. An IOException on receive stores a message in
 * orderId and posts total 2.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

final class UdpReceiveThread2 extends Thread {
	final JYXjjcView view;
	private long timeoutMs = 10000L;
	Handler handler;
	
	UdpReceiveThread2(JYXjjcView jyxjjcview, Handler handler){
		this.view = jyxjjcview;
		this.handler = handler;
	}

	@Override
	public final void run() {
		
		while (view.isResumed) {
			try {
				// The 100 ms pause comes before every receive, including the first one.
				sleep(100L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			
			try {
				byte buffer[] = new byte[500];
				DatagramPacket packet = new DatagramPacket(
						buffer, buffer.length);
				view.socket.receive(packet); //接收报文
				String data = new String(packet.getData(), 0,
						500);
				// The test only needs a "{" and a "}" somewhere in the text; their order is not
				// checked. Text without them is dropped and nothing is posted.
				if (data.indexOf("{") >= 0 && data.indexOf("}") >= 0) {
					view.accountInfo = view.networkUtil
							.parse(data, null);
					// Code "022" fills buyPriceText and sellPriceText, and "023" fills nowBuyPrice
					// and nowSellPrice. Other codes change no prices but still post total 4.
					if (view.accountInfo != null && "022".equals(view.accountInfo.getCode())) {
						view.buyPriceText = view.accountInfo.getBuyPrice();
						view.sellPriceText = view.accountInfo.getSellPrice();
					} else if (view.accountInfo != null && "023".equals(view.accountInfo.getCode())) {
						view.nowBuyPrice = view.accountInfo.getBuyPrice();
						view.nowSellPrice = view.accountInfo.getSellPrice();
					}
					if (view.accountInfo != null) {
						Message message = handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putInt("total", 4);
						message.setData(bundle);
						handler.sendMessage(message);
					}
				}
			} catch (IOException ioexception) {
				// orderId is set before the total 2 message is sent, and the loop then goes on to
				// the next receive.
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				view.orderId = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message);
			}
		}
	}



}
