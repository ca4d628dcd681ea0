/*
 * Receives datagrams on the view's shared socket, keeps the view's latest quote prices, and
 * reports to the UI through the handler it was given. Each pass sleeps 100 ms, blocks in receive,
 * and decodes the buffer as text. Only text containing both braces is parsed by networkUtil.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Background loop that reads quote datagrams from the view's socket while view.resumed is true and
 * posts list-refresh or error messages to the handler.
 */
final class UdpReceiveThread extends Thread {
	private long timeout = 10000L;
	Handler handler;

	UdpReceiveThread(final JYTspcView_xg tspcView1, Handler handler1) {
		super();
		view = tspcView1;
		handler = handler1;
	}

	public final void run() {
		while (view.resumed) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				// A new zeroed 500-byte buffer is made each pass. A longer datagram is cut to 500
				// bytes by receive.
				byte abyte0[] = new byte[500];
				DatagramPacket temppackage = new DatagramPacket(abyte0,
						abyte0.length);
				view.socket.receive(temppackage);
				// Decodes the whole 500-byte buffer whatever the packet length, so bytes past the
				// datagram stay zero and are included in the string.
				String httpMessage = new String(temppackage.getData(), 0, 500);
				// 如果同时含有"{"、"}"才表示是完整的JSON数据
				if (httpMessage.indexOf("{") >= 0
						&& httpMessage.indexOf("}") >= 0) {
					view.quoteMessage = view.networkUtil.parse(httpMessage, null);
					// Code "022" sets ldjPrice and ldyPrice, and "023" sets the Buy pair. Other
					// parsed codes change no prices but still trigger the refresh below.
					if (view.quoteMessage != null && "022".equals(view.quoteMessage.getCode())) {
						view.ldjPrice = view.quoteMessage.getLdjPrice();
						view.ldyPrice = view.quoteMessage.getLdyPrice();
					} else if (view.quoteMessage != null && "023".equals(view.quoteMessage.getCode())) {
						view.ldjBuyPrice = view.quoteMessage.getLdjPrice();
						view.ldyBuyPrice = view.quoteMessage.getLdyPrice();
					}
					if (view.quoteMessage != null) {
						/**
						 * 发送消息，告知处理程序修改列表内容
						 */
						Message msg = handler.obtainMessage();
						Bundle b = new Bundle();
						b.putInt("total", 4);
						msg.setData(b);
						handler.sendMessage(msg);
					}
				}
			} catch (IOException e) {
				// 发送消息，通知handler报告数据错误
				Message msg = handler.obtainMessage();
				// A failed receive posts "total" 2 with a message, and the loop carries on with
				// the next pass while view.resumed holds.
				Bundle b = new Bundle();
				// 传入参数2，表示数据错误
				b.putInt("total", 2);
				// The handler shows this text when it sees "total" 2.
				b.putString("message", "无法取得数据！请稍后再试。");
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}
	}

	final JYTspcView_xg view;
}
