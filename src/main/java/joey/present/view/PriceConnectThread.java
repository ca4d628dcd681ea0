/*
 * Opens a UDP socket for the price view and sends a "login," line carrying loginName to the quote
 * server. It then prepares the receive packet, calls setInterface and starts a PriceReceiveThread
 * that reads the later datagrams. All state is kept on priceView, and any exception is only
 * printed.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class PriceConnectThread extends Thread {
	final PriceView priceView;

	PriceConnectThread(PriceView priceView) {
		this.priceView = priceView;
	}

	public void run() {
		try {
			priceView.socket = new DatagramSocket();

			byte[] loginBytes = null;

			String login = String.format("login," + priceView.loginName, new Object[0]);
			loginBytes = login.getBytes();

			InetAddress address = InetAddress.getByName("m1.fx678.com");
			priceView.sendPacket = new DatagramPacket(loginBytes, loginBytes.length, address, 21134);
			priceView.socket.send(priceView.sendPacket);

			byte[] buffer = new byte[1000];
			priceView.receivePacket = new DatagramPacket(buffer, buffer.length);
			// receiveThread is assigned before start() because the receiver keeps looping only
			// while it is still priceView.receiveThread.
			priceView.receiveThread = new PriceReceiveThread(priceView, priceView.handler);

			priceView.setInterface();

			priceView.receiveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
