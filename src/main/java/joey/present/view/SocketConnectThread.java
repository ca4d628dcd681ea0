/*
 * Makes the first connection: opens a UDP socket, sends "login,<code>" to port 21134, prepares a
 * 1000-byte receive packet and starts a ReceiveThread as chartSession. Any exception ends it
 * silently, and no status message is sent.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class SocketConnectThread extends Thread {
	final JD_TimeDataView view;

	SocketConnectThread(JD_TimeDataView view) {
		this.view = view;
	}

	public final void run() {
		try {
			this.view.socket = new DatagramSocket();

			String loginString = String.format("login,"
					+ this.view.code);


			byte[] loginData = loginString.getBytes();
			InetAddress inet = InetAddress.getByName("jd.fx678.com");
			// responsePacket carries the outgoing login, while requestPacket is the buffer that
			// ReceiveThread reuses for every receive.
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
		} catch (Exception e) {
		}
	}
}
