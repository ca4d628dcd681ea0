/*
 * Makes the first connection on a background thread. It opens a UDP socket, sends the "login,24k"
 * datagram, and prepares a 1000-byte receive packet. It then creates the AutoUpdateThread2, resets
 * the session and only then starts the update thread. Any exception silently ends the thread.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/* 连接线程，实现第一次建立连接功能 */
class LoginThread11 extends Thread {
	
	final JYwtmxview activity;
	/* 传递参数为线程名称 */
	LoginThread11(JYwtmxview activity,String threadName) {
		super(threadName);
		this.activity=activity;
	}
	@Override
	public void run() {
		try {
			//建立连接	
			this.activity.datagramSocket = new DatagramSocket();
			String key = String.format("login,24k");
			byte[] keybyte = key.getBytes();
			InetAddress a = InetAddress.getByName("trade-server.example");
			this.activity.sendPacket = new DatagramPacket(keybyte, keybyte.length, a, 21134);
			this.activity.datagramSocket.send(this.activity.sendPacket);
	        byte data[]=new byte[1000];
	        this.activity.receivePacket=new DatagramPacket(data,data.length);  
			//启动自动更新线程
			this.activity.autoUpdateThread = new AutoUpdateThread2(activity,this.activity.uiHandler);
			/* 重新设置所有的参数 */
	        this.activity.resetSession();
			// Starting after resetSession means the update loop's first pass already sees the
			// reset state.
			this.activity.autoUpdateThread.start();
		} catch (Exception e) {}
	}
}
