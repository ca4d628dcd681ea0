/*
 * Supplies the hooks of QuoteDatagramThread: it keeps running while view.listening is true, reads
 * from view.socket, and passes each datagram's text to store. store parses the text into
 * view.settings.
 */
package joey.present.trade.ui;

import android.os.Handler;

import java.net.DatagramSocket;

/** JYSjpcView's quote receiver, while the view is listening: code 022 sets the A prices, 023 the B prices. */
final class DatagramReceiveThread extends QuoteDatagramThread {
	final JYSjpcView view;

	DatagramReceiveThread(JYSjpcView view, Handler handler) {
		super(handler);
		this.view = view;
	}

	boolean running() {
		return view.listening;
	}

	DatagramSocket socket() {
		return view.socket;
	}

	void store(String text) {
		view.settings = view.dataBuffer.parse(text, null);
		// When the text cannot be parsed, settings becomes null and the four prices keep their
		// last values.
		if (view.settings == null) return;
		// A quote with any other code is parsed but changes no price.
		if ("022".equals(view.settings.getCode())) {
			view.buyPriceA = view.settings.getBuyPrice();
			view.sellPriceA = view.settings.getSellPrice();
		} else if ("023".equals(view.settings.getCode())) {
			view.buyPriceB = view.settings.getBuyPrice();
			view.sellPriceB = view.settings.getSellPrice();
		}
	}
}
