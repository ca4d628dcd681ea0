/*
 * Same UDP login as LoginThread9, run on a thread with the given name, but it calls watchNetwork
 * and resets the session manager first.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class NamedLoginThread2 extends Thread {
	final JYZdtdpcView view;
	
	NamedLoginThread2(JYZdtdpcView tradeActivity, String string) {
    	super(string);
    	
    	view = tradeActivity;
	}
	
	@Override
	public void run(){
		try {
			view.watchNetwork();
			
			// The session reset precedes creating the socket, so no new reply can arrive against
			// old session state.
			view.sessionManager.reset();
				/* 创建DatagramSocket，端口由系统分配 */
				view.udpSocket = new DatagramSocket();
					
				String SendString="login,24k";
				byte data[]=SendString.getBytes();
				
				InetAddress SendIP=InetAddress.getByName("gateway.example");
				
				// The outgoing login datagram is stored in receivePacket; sendPacket below holds
				// the reply buffer.
				view.receivePacket = new DatagramPacket(data, data.length, SendIP, 21134);
				view.udpSocket.send(view.receivePacket);
				
				
				// The receiver is created only when none exists, so a repeat login reuses the
				// earlier ReceiveThread3.
				byte receMsg[] = new byte[1000];
				/* 创建一个空的DatagramPacket对象 */
				view.sendPacket = new DatagramPacket(receMsg, receMsg.length);
				
				/* 创建接收线程 */
					if(view.packetThread ==null)
						view.packetThread = new ReceiveThread3(view, view.uiHandler);
				/* 设置监听 */
					view.packetThread.start();
		} catch (Exception ex) {
			// If a reused receiver was already started, start() throws IllegalThreadStateException
			// and it ends up here.
			ex.printStackTrace();
		}
	}
}
