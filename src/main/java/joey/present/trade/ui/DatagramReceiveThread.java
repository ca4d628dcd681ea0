package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Reads quote datagrams while the view is listening; code 022 sets the A prices, 023 the B
 * prices, and each quote posts total 4 (total 2 with "message" on a read error).
 */
final class DatagramReceiveThread extends Thread {
	final JYSjpcView view;
	final Handler handler;

	DatagramReceiveThread(JYSjpcView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}

	@Override
	public final void run() {
		while (view.listening) {
			try {
				sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
			Bundle data = new Bundle();
			try {
				byte[] buffer = new byte[500];
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				view.socket.receive(packet);
				String text = new String(packet.getData(), 0, 500);
				if (text.indexOf("{") < 0 || text.indexOf("}") < 0) {
					continue;
				}
				view.settings = view.dataBuffer.parse(text, null);
				if ("022".equals(view.settings.getCode())) {
					view.buyPriceA = view.settings.getBuyPrice();
					view.sellPriceA = view.settings.getSellPrice();
				} else if ("023".equals(view.settings.getCode())) {
					view.buyPriceB = view.settings.getBuyPrice();
					view.sellPriceB = view.settings.getSellPrice();
				}
				data.putInt("total", 4);
			} catch (IOException e) {
				data.putInt("total", 2);
				data.putString("message", "无法取得数据！请稍后再试。");
			}
			Message message = handler.obtainMessage();
			message.setData(data);
			handler.sendMessage(message);
		}
	}
}
