/*
 * Every half second, reads a datagram from the price view's socket. Any payload holding both
 * braces is parsed into priceView.quote and signalled to the handler with 4, while an IOException
 * sends 2 with an error text. The loop stops once running is cleared or another thread takes its
 * place as receiveThread.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

class PriceReceiveThread extends Thread {
	final PriceView priceView;
	private long timeout = 10000;
	Handler handler;

	PriceReceiveThread(PriceView priceView, Handler handler) {
		this.priceView = priceView;
		this.handler = handler;
	}

	public void run() {
		// The identity check lets PriceRestartThread retire this loop by nulling or replacing
		// receiveThread.
		while (priceView.running && priceView.receiveThread == this) {
			try {
				sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			priceView.receiving = true;
			try {
				byte[] buffer = new byte[500];
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				priceView.socket.receive(packet);
				// The string always covers all 500 buffer bytes, whatever the length of the
				// datagram.
				String msg = new String(packet.getData(), 0, 500);
				// only payloads containing a braced record are parsed
				if (msg.indexOf("{") >= 0 && msg.indexOf("}") >= 0) {
					priceView.quote = priceView.parser.parse(msg, null);
					// A null parse result sends nothing, so an unparseable record leaves the
					// display as it was.
					if (priceView.quote != null) {
						Message message = handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putInt("total", 4);
						message.setData(bundle);
						priceView.errorMessage = "";
						handler.sendMessage(message);
					}
				}
			} catch (IOException e) {
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				priceView.errorMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(message);
			}
		}
	}
}
