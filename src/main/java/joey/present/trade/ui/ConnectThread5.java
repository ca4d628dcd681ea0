/*
 * Rebuilds the session and connection on a background thread. It resets the activity's session,
 * opens a new UDP socket, and sends the "login,24k" datagram to the trade server. It then prepares
 * a 1000-byte receive packet and starts an AutoUpdateThread2 that reads quotes from that socket.
 * Any exception ends the thread with no report, which leaves whatever fields were already
 * assigned.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/* 重连接线程，实现重新建立连接功能 */
class ConnectThread5 extends Thread {
	final JYwtmxview activity;
	/* 传递参数为线程名称 */
	ConnectThread5(JYwtmxview activity,String threadName) {
		super(threadName);
		this.activity=activity;
	}
	@Override
	public void run() {
		try {
			/* 重新设置所有的参数 */
			this.activity.resetSession();
			
			//连接	
			this.activity.datagramSocket = new DatagramSocket();
			String key = String.format("login,24k");
			byte[] keybyte = key.getBytes();
			InetAddress a = InetAddress.getByName("trade-server.example");
			// SendActiveThread later reuses this packet object, so keep-alives go to the same
			// address and port.
			this.activity.sendPacket = new DatagramPacket(keybyte, keybyte.length, a, 21134);
			this.activity.datagramSocket.send(this.activity.sendPacket);
	        byte data[]=new byte[1000];
	        this.activity.receivePacket=new DatagramPacket(data,data.length);  
	        
			//启动自动更新线程
			this.activity.autoUpdateThread = new AutoUpdateThread2(activity,this.activity.uiHandler);
			this.activity.autoUpdateThread.start();
		} catch (Exception e) {}
	}
}
