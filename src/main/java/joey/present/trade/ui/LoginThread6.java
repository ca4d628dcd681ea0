/*
 * Opens a UDP socket, sends a fixed login datagram to port 21134, prepares a 1000-byte buffer
 * packet and starts a freshly built QuoteReceiverThread3, storing each of these in JYXjpcView
 * fields.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread6 extends Thread
{
	final JYXjpcView view;

	LoginThread6(JYXjpcView view)
	{
		super();
		this.view = view;
	}

	public final void run()
	{
		try
		{
			this.view.datagramSocket = new DatagramSocket();
			String str = String.format("login,24k");
			byte[] loginBytes = str.getBytes();
			InetAddress address = InetAddress.getByName("quote-server.example");
			this.view.receivePacket = new DatagramPacket(loginBytes, loginBytes.length, address, 21134);
			this.view.datagramSocket.send(this.view.receivePacket);
			byte[] buffer = new byte[1000];
			this.view.sendPacket = new DatagramPacket(buffer, buffer.length);
			this.view.updateThread = new QuoteReceiverThread3(this.view, this.view.uiHandler);
			// Here access$2800 runs after the setup, just before the receiver starts, and the
			// logger is not reset.
			JYXjpcView.access$2800(this.view);
			this.view.updateThread.start();
		}
		catch (Exception e)
		{
		}
	}
}
