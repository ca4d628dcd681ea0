/*
 * Reconnects the quote stream on a background thread. It closes the current socket, drops both
 * session threads and opens a new UDP socket. It then sends a login for view.code, prepares the
 * receive buffer, and starts a ReceiveThread and a HeartbeatThread2. Unlike SocketConnectThread,
 * it expects a socket to exist already and also restarts the heartbeat.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ConnectThread extends Thread {
	final JD_TimeDataView view;

	ConnectThread(JD_TimeDataView view) {
		this.view = view;
	}

	public final void run() {
		// Any exception ends the thread quietly, and the steps after the failing one are not done.
		try {
			this.view.socket.close();
			this.view.chartSession = null;
			this.view.quoteSession = null;
			this.view.socket = new DatagramSocket();

			String loginString = String.format("login,"
					+ this.view.code);


			byte[] loginData = loginString.getBytes();
			InetAddress inet = InetAddress.getByName("jd.fx678.com");
			this.view.responsePacket = new DatagramPacket(loginData,
					loginData.length, inet, 21134);

			this.view.socket.send(this.view.responsePacket);

			byte[] resData = new byte[1000];
			this.view.requestPacket = new DatagramPacket(resData,
					resData.length);

			ReceiveThread receiveSession = new ReceiveThread(this.view,
					this.view.uiHandler);

			this.view.chartSession = receiveSession;
			this.view.startReceiving();
			this.view.chartSession.start();

			HeartbeatThread2 heartbeatSession = new HeartbeatThread2(this.view,
					(byte) 0);

			this.view.quoteSession = heartbeatSession;
			this.view.quoteSession.start();
		}catch (Exception e) {
		}
	}
}
