package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.quote.QuoteMessage;

/**
 * Receives UDP quotes while view.running is true and notifies the handler after each parsed quote.
 */
final class QuoteReceiverThread2 extends Thread {
	final JYTspcView view;
	private long timeout = 10000L;
	Handler h;
	QuoteReceiverThread2(JYTspcView jytspcview, Handler h2) {
		this.view = jytspcview;
		this.h = h2;
	}
	@Override
	public final void run() {
		while (view.running) {
			// 休眠100毫秒
			try {
				// The interrupt is only printed, so the loop keeps running until view.running
				// turns false.
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				byte[] buf = new byte[500];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				view.quoteSocket.receive(packet);
				// Always decodes all 500 bytes, so the text also contains the unused tail of the
				// buffer; only text holding both braces gets parsed.
				String data = new String(packet.getData(), 0, 500);
				if ((data.indexOf("{")>=0)&&(data.indexOf("}")>=0)) {
					view.quote = view.quoteParser.parse(data, (QuoteMessage)null);
					// Code "022" updates the sell side and "023" the buy side; other codes still
					// send the update message below.
					if ("022".equals(view.quote.getCode())) {
						view.sellPrice = view.quote.getPrice();
						view.sellTime = view.quote.getTime();
					} else if ("023".equals(view.quote.getCode())) {
						view.buyPrice = view.quote.getPrice();
						view.buyTime = view.quote.getTime();
					}
					if (view.quote != null) {
						Message m = this.h.obtainMessage();
						Bundle b = new Bundle();
						b.putInt("total", 4);
						m.setData(b);
						this.h.sendMessage(m);
					}
				}
			} catch (IOException e) {
				// "total" = 2 reports a receive failure; statusMessage is set before the message
				// is sent, and the loop keeps going.
				Message m = this.h.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 2);
				m.setData(b);
				view.statusMessage = "无法取得数据！请稍后再试。";
				this.h.sendMessage(m);
			}
		}
	}
}
