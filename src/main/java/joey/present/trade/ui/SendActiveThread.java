/*
 * Sends a keep-alive every 10 seconds while the activity's running flag is true. The data of the
 * shared sendPacket is replaced with "active,active" and sent on the shared socket, so it goes to
 * the login's address and port. Send errors are ignored.
 */
package joey.present.trade.ui;

/* 定时发送探活包 */
class SendActiveThread extends Thread {

	/* 发送探活包时间间隔 */
	private long interval = 10000;

	final JYwtmxview activity;
	public SendActiveThread(JYwtmxview activity) {
		super("SendActiveThread");
		this.activity = activity;
	}

	@Override
	public void run() {
		/* 当运行状态为true时，执行线程 */
		while(this.activity.running){							
			/* 暂停线程(即决定多长时间发送一次探活包） */
			try {
				sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String key = String.format("active,active");
			byte[] keybyte = key.getBytes();
			try{
				
			    // The packet and socket fields are read on each pass, so after a reconnect the new
			    // ones are used.
			    this.activity.sendPacket.setData(keybyte);
			    this.activity.datagramSocket.send(this.activity.sendPacket);
			}catch(Exception e){
				
			}
		}
	}
}
