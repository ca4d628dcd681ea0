/*
 * A variant of the UDP login that always builds a fresh receiver thread. It calls onConnecting
 * only after the socket, both packets and that receiver exist.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread2 extends Thread {
   final JYTspcView view;

   LoginThread2(JYTspcView jYTspcView) {
      this.view = jYTspcView;
   }

   // Sends the login datagram to the quote server and starts the receiver thread.
   @Override
   public final void run() {
		try {
			view.datagramSocket = new DatagramSocket();
			String request = String.format("login,24k");
			byte[] requestBytes = request.getBytes();
			InetAddress address = InetAddress.getByName("jd.fx678.com");
			view.sendPacket = new DatagramPacket(requestBytes, requestBytes.length, address,
					Integer.parseInt("21134"));
			view.datagramSocket.send(view.sendPacket);
			byte[] buffer = new byte[1000];
			view.receivePacket = new DatagramPacket(buffer, buffer.length);
			view.quoteReceiverThread = new QuoteReceiverThread2(view, view.messageHandler);
			JYTspcView.onConnecting(view);
			view.quoteReceiverThread.start();
		} catch (Exception e) {
			;
		}
	}
}
