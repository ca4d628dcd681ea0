/*
 * Sends a keep-alive while the view's active flag is true. Each pass calls the logger's init,
 * sleeps 10 seconds, then sends "active,active" on the view's udpSocket through its receivePacket.
 * Send failures are swallowed, so the loop carries on.
 */
package joey.present.trade.ui;

/* 定时发送探活包 */
class KeepAliveThread4 extends Thread {

	/* 发送探活包时间间隔 */
	private long interval = 10000;
	final JYZdtdpcView_xg view;
	
	public KeepAliveThread4(JYZdtdpcView_xg view) {
		super("SendActiveThread");
		this.view = view;
	}

	@Override
	public void run() {
		/* 当运行状态为true时，执行线程 */
		while(view.active){
			/* 暂停线程(即决定多长时间发送一次探活包） */
			try {
				this.view.logger.init();
				sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String key = String.format("active,active");
			byte[] keybyte = key.getBytes();
			try{
			    // setData replaces the buffer and resets the length to the 13 bytes of
			    // "active,active"; the destination is whatever receivePacket already holds.
			    this.view.receivePacket.setData(keybyte);
			    this.view.udpSocket.send(this.view.receivePacket);
			}catch(Exception e){
				
			}
		}
	}
}
