/*
 * Opens a UDP socket for TimeDataView and sends login,<quoteCode> to the quote server. It then
 * prepares a 1000-byte reply packet and starts ReceiveThread3. Any exception is swallowed, in
 * which case no receiver starts and the view is not told.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread3 extends Thread {
	final TimeDataView view;

	LoginThread3(TimeDataView view1) {
		super();
		this.view = view1;
	}

	public final void run() {
		try {
			this.view.socket = new DatagramSocket();
			String s = String.format(("login," + view.quoteCode));
			byte abyte0[] = s.getBytes();
			InetAddress inetaddress = InetAddress.getByName("m1.quotes.example");
			this.view.receivePacket = new DatagramPacket(abyte0,
					abyte0.length, inetaddress, 21134);
			this.view.socket.send(this.view.receivePacket);
			byte abyte1[] = new byte[1000];
			this.view.sendPacket = new DatagramPacket(abyte1,
					abyte1.length);
			this.view.receiver = new ReceiveThread3(view, view.loadHandler);
			// onLoginSent runs only after the socket and both packets are set, and before the
			// receiver thread starts.
			this.view.onLoginSent();
			this.view.receiver.start();

		} catch (Exception exception) {
		}
	}

}
