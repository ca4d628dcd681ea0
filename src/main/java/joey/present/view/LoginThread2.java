/*
 * Opens a fresh UDP quote session for KLineView. It closes the old socket, sends
 * "login,<quoteCode>" to the quote server and prepares a 1000-byte receive packet. It then starts
 * a ReceiveThread2 and a HeartbeatSenderThread on the new socket.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread2 extends Thread {


	final KLineView view;

	LoginThread2(KLineView view) {
		super();
		this.view = view;
	}


	public void run() {
		try {

			view.socket.close();
			// Nulling udpReceiver first makes any old ReceiveThread2 fail its udpReceiver == this
			// check.
			view.udpReceiver = null;
			view.tickerUpdater = null;
			view.socket = new DatagramSocket();
			String mytt = String.format("login," + view.quoteCode);
			byte[] ttdata = mytt.getBytes();
			InetAddress serverAddress = InetAddress.getByName("quote.server.example");
			view.sendPacket = new DatagramPacket(ttdata, ttdata.length,
					serverAddress, 21134);
			view.socket.send(view.sendPacket);
			byte[] buf = new byte[1000];
			view.receivePacket = new DatagramPacket(buf, buf.length);
			// start receiving thread
			view.udpReceiver = new ReceiveThread2(view,view.messageHandler);
			// running and udpReceiver must both be set before start; otherwise the receiver's loop
			// condition fails at once and the thread exits.
			view.running = true;
			view.udpReceiver.start();

			view.tickerUpdater = new HeartbeatSenderThread(view, (byte) 0);
			view.tickerUpdater.start();

		} catch (Exception e) {
			e.printStackTrace();
			if (view.socket != null)
				view.socket.close();
		}
	}
}
