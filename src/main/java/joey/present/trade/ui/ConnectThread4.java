/*
 * Background thread that resets the view's logger, opens a UDP socket, sends a fixed login
 * datagram to port 21134 and starts the quote receiver. The socket, both packets and the receiver
 * are stored in JYXjpcView fields.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import joey.present.util.AppLogger;

final class ConnectThread4 extends Thread
{
	final JYXjpcView view;

	ConnectThread4(JYXjpcView view, String name)
	{
		super(name);
		this.view = view;
	}

	public final void run()
	{
		try
		{
			JYXjpcView.access$2800(this.view);
			AppLogger logger = this.view.logger;
			logger.reset();
			this.view.datagramSocket = new DatagramSocket();
			String loginText = String.format("login,24k");
			byte[] loginBytes = loginText.getBytes();
			InetAddress address = InetAddress.getByName("quote-server.example");
			// receivePacket holds the outgoing login datagram, while sendPacket below wraps the
			// empty 1000-byte buffer.
			this.view.receivePacket = new DatagramPacket(loginBytes, loginBytes.length, address, 21134);
			this.view.datagramSocket.send(this.view.receivePacket);
			byte[] buffer = new byte[1000];
			this.view.sendPacket = new DatagramPacket(buffer, buffer.length);
			// A receiver the view already holds is reused; a new one is built only when none is
			// set.
			if (this.view.updateThread == null)
				this.view.updateThread = new QuoteReceiverThread3(this.view, this.view.uiHandler);

			this.view.updateThread.start();
		}
		catch (Exception e)
		{
		}
	}
}
