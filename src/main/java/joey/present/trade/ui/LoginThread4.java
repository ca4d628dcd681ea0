/*
 * Calls setResumed and sets visible on the owning view, opens a new datagram socket, and sends a
 * login text to a fixed host and port. It then stores a 1000-byte packet with no address and
 * starts AutoUpdateThread with the view's handler. The socket and first packet stay on the view,
 * where KeepAliveThread later reuses them for its periodic sends.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread4 extends Thread {
	LoginThread4(JYUserinfoview$NetWorkListener networklistener, String s) {
		super(s);
		listener = networklistener;
	}

	@Override
	public final void run() {
		// An exception at any step skips the remaining steps, so later fields stay as they were
		// and no update thread is started by this call.
		try {
			JYUserinfoview.setResumed(listener.owner);
			listener.owner.visible = true;
			listener.owner.socket = new DatagramSocket();
			String s = String.format("login,24k");
			byte[] data = s.getBytes();
			InetAddress inetaddr = InetAddress.getByName("trade.example");
			listener.owner.recvPacket = new DatagramPacket(data, data.length, inetaddr, 21134);
			listener.owner.socket.send(listener.owner.recvPacket);
			data = new byte[1000];
			listener.owner.sendPacket = new DatagramPacket(data, data.length);
			listener.owner.refreshThread = new AutoUpdateThread(listener.owner, listener.owner.handler);
			listener.owner.refreshThread.start();
		} catch (Exception e) {
		}
	}

	final JYUserinfoview$NetWorkListener listener;
}
