/*
 * Background thread that opens the UDP quote session for FenbiView. It sends a "login," datagram
 * carrying the user id to one of two hosts, chosen by serverType, and prepares a 1000-byte receive
 * packet. It then starts a ReceiveThread4 that reads through the same socket and packet fields. A
 * failure is only printed, leaving whatever fields were assigned before it.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ConnectThread2 extends Thread {
	final FenbiView fenbiView;

	ConnectThread2(FenbiView fenbiView) {
		this.fenbiView = fenbiView;
	}
	
	@Override
	public final void run() {
		try {
			fenbiView.socket = new DatagramSocket();
			String info= String.format("login,"+fenbiView.userId);
			byte[] buf = info.getBytes();
			
			InetAddress hostAddr = null;
			if("12".equals(fenbiView.serverType))
				hostAddr = InetAddress.getByName("jd.quotes.example");
			else
				hostAddr = InetAddress.getByName("m1.quotes.example");
			
			fenbiView.sendPacket = new DatagramPacket(buf, buf.length, hostAddr, 21134);
			fenbiView.socket.send(fenbiView.sendPacket);
			byte[] receiveBuf = new byte[1000];
			// The receive packet must be set before the reader thread starts, because that
			// thread's loop receives straight into it.
			fenbiView.receivePacket = new DatagramPacket(receiveBuf, receiveBuf.length);
			fenbiView.receiveThread = new ReceiveThread4(fenbiView, fenbiView.handler);
			FenbiView.initReceiveState(fenbiView);
			fenbiView.receiveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
