/*
 * Reconnects the price feed. It closes the current socket, clears the receive and restart thread
 * references and repeats the login handshake on a new socket. It then starts a fresh
 * PriceReceiveThread and afterwards a new PriceWatchThread.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class PriceRestartThread extends Thread {
	final PriceView priceView;

	PriceRestartThread(PriceView priceView) {
		this.priceView = priceView;
	}

	public void run() {
		try {
			// drop the old connection and log in again on a fresh socket
			priceView.socket.close();
			// Closing the socket makes a blocked receive in the old receiver throw an IOException,
			// and the nulled reference then fails that receiver's loop check so it exits.
			priceView.receiveThread = null;
			priceView.restartThread = null;

			priceView.socket = new DatagramSocket();
			byte[] loginBytes = null;
			String login = String.format("login," + priceView.loginName, new Object[0]);
			loginBytes = login.getBytes();
			InetAddress address = InetAddress.getByName("m1.fx678.com");
			priceView.sendPacket = new DatagramPacket(loginBytes, loginBytes.length, address, 21134);
			priceView.socket.send(priceView.sendPacket);

			byte[] buffer = new byte[1000];
			priceView.receivePacket = new DatagramPacket(buffer, buffer.length);
			priceView.receiveThread = new PriceReceiveThread(priceView, priceView.handler);
			priceView.setInterface();
			priceView.receiveThread.start();

			priceView.restartThread = new PriceWatchThread(priceView);
			priceView.restartThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
