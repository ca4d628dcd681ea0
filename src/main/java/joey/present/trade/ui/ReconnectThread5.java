/*
 * Rebuilds the connection on a background thread. It resets the session, closes the current
 * socket, clears both worker-thread references and re-initialises the logger. It then opens a new
 * socket, sends the login datagram, and starts a new AutoUpdateThread2 on it. Any exception ends
 * the thread silently, possibly after the old socket is closed.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/* 重连接线程，实现重新建立连接功能 */
class ReconnectThread5 extends Thread {
	final JYwtmxview activity;
	/* 传递参数为线程名称 */
	ReconnectThread5(JYwtmxview activity,String threadName) {
		super(threadName);
		this.activity=activity;
	}
	@Override
	public void run() {
		try {
			/* 重新设置所有的参数 */
			this.activity.resetSession();
			//关闭资源
			this.activity.datagramSocket.close();
			//线程置空
			this.activity.autoUpdateThread = null;
			this.activity.sendActiveThread =null;
			this.activity.logger.init();
			//重新建立连接	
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
			this.activity.autoUpdateThread.start();
		} catch (Exception e) {}
	}
}
