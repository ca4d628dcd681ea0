package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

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
		while (view.pageActive) {
			// 休眠100毫秒
			try {
				// The interrupt is only printed, so the loop keeps running until view.pageActive
				// turns false.
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				byte[] buf = new byte[500];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				view.datagramSocket.receive(packet);
				// Always decodes all 500 bytes, so the text also contains the unused tail of the
				// buffer; only text holding both braces gets parsed.
				String data = new String(packet.getData(), 0, 500);
				if ((data.indexOf("{")>=0)&&(data.indexOf("}")>=0)) {
					view.quoteMessage = view.dataStore.parse(data, null);
					if (view.quoteMessage == null) continue;
					// Code "022" updates the gold prices and "023" the silver ones; other codes still
					// send the update message below.
					if ("022".equals(view.quoteMessage.getCode())) {
						view.ldjBuyValue = view.quoteMessage.getBuyPrice();
						view.ldjSellPrice = view.quoteMessage.getSellPrice();
					} else if ("023".equals(view.quoteMessage.getCode())) {
						view.ldyBuyPrice = view.quoteMessage.getBuyPrice();
						view.ldySellPrice = view.quoteMessage.getSellPrice();
					}
					if (view.quoteMessage != null) {
						Message m = this.h.obtainMessage();
						Bundle b = new Bundle();
						b.putInt("total", 4);
						m.setData(b);
						this.h.sendMessage(m);
					}
				}
			} catch (IOException e) {
				// "total" = 2 reports a receive failure with its text under "message", and the
				// loop keeps going.
				Message m = this.h.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 2);
				b.putString("message", "无法取得数据！请稍后再试。");
				m.setData(b);
				this.h.sendMessage(m);
			}
		}
	}
}
