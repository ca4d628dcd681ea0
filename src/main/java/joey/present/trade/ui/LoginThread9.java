/*
 * Logs in over UDP on a background thread, then starts a ReceiveThread3 to read replies, storing
 * the socket, both packets and the receiver on the shared view.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread9 extends Thread {
	final JYZdtdpcView view;
	LoginThread9(final JYZdtdpcView activity) {
		view = activity;
	}
	
	@Override
	public void run(){
		try {
			/* 创建DatagramSocket，端口由系统分配 */
		
			view.udpSocket = new DatagramSocket();
			
			// This payload goes out as the first datagram on a socket with a system-chosen local
			// port.
			String SendString="login,24k";
			byte data[]=SendString.getBytes();
			
			InetAddress SendIP=InetAddress.getByName("gateway.example");
			
			// Despite its name, receivePacket holds the outgoing login datagram; sendPacket below
			// is the empty 1000-byte buffer for replies.
			view.receivePacket = new DatagramPacket(data, data.length, SendIP, 21134);
			view.udpSocket.send(view.receivePacket);
			
			
			byte receMsg[] = new byte[1000];
		/* 创建一个空的DatagramPacket对象 */
			view.sendPacket = new DatagramPacket(receMsg, receMsg.length);
			
			/* 创建接收线程 */
				view.packetThread = new ReceiveThread3(view, view.uiHandler);
				// watchNetwork runs after the socket and buffer are in place and before the
				// receiver starts.
				view.watchNetwork();
		/* 设置监听 */
				view.packetThread.start();	
			
		}
     catch (Exception ex) {}
	}

}
