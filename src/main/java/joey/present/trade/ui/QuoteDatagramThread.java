package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * The order screens' quote receiver: while the screen runs, reads one datagram every 100 ms from its
 * socket, hands each text object "{...}" to the screen (store) and posts total 4; a read error posts
 * total 2 with "message".
 */
abstract class QuoteDatagramThread extends Thread {
	final Handler handler;

	QuoteDatagramThread(Handler handler) {
		this.handler = handler;
	}

	/** True while the screen wants quotes. */
	abstract boolean running();

	abstract DatagramSocket socket();

	/** Parses the datagram's text into the screen's quote and prices. */
	abstract void store(String text);

	@Override
	public final void run() {
		while (running()) {
			try {
				// Reads are spaced at least 100 ms apart. An interrupt during the pause ends the
				// thread at once.
				sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
			Bundle data = new Bundle();
			try {
				byte[] buffer = new byte[500];
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				// receive blocks until a datagram arrives, so running() is rechecked only after
				// one comes in.
				socket().receive(packet);
				// All 500 buffer bytes are decoded, not just packet.getLength(). Longer datagrams
				// are cut at 500.
				String text = new String(packet.getData(), 0, 500);
				if (text.indexOf("{") < 0 || text.indexOf("}") < 0) {
					continue;
				}
				store(text);
				data.putInt("total", 4);
			} catch (IOException e) {
				// A failed read posts code 2, but the loop goes on while running() holds.
				data.putInt("total", 2);
				data.putString("message", "无法取得数据！请稍后再试。");
			}
			Message message = handler.obtainMessage();
			message.setData(data);
			handler.sendMessage(message);
		}
	}
}
