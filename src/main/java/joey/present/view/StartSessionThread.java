/*
 * Restarts the UDP quote session. It closes any previous socket and drops the old reader and poll
 * thread references. It then logs in as ConnectThread2 does, and also starts a QuotePollThread
 * next to the new ReceiveThread4. Errors are only printed, so a restart that fails early leaves
 * receiveThread and pollThread null.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class StartSessionThread extends Thread {
	final FenbiView fenbiView;

	StartSessionThread(FenbiView fenbiView) {
		this.fenbiView = fenbiView;
	}
	
	@Override
	public final void run() {
		try {
			// A null socket means no session was open yet, so there is nothing to close.
			if (fenbiView.socket != null)
				fenbiView.socket.close();
			fenbiView.receiveThread = null;
			fenbiView.pollThread = null;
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
			fenbiView.receivePacket = new DatagramPacket(receiveBuf, receiveBuf.length);
			fenbiView.receiveThread = new ReceiveThread4(fenbiView, fenbiView.handler);
			FenbiView.initReceiveState(fenbiView);
			fenbiView.receiveThread.start();
			fenbiView.pollThread = new QuotePollThread(fenbiView, (byte) 0);
			fenbiView.pollThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
