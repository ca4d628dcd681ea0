/*
 * Loops while JYXjjcView.isResumed stays true, sleeping timeoutMs (10000 ms) and then sending
 * "active,active" through the view's shared socket by reusing its sendPacket.
 */
package joey.present.trade.ui;

import joey.present.util.AppLogger;

final class HeartbeatThread2 extends Thread {
	final JYXjjcView view;
	private long timeoutMs = 10000L;
	
	
	public HeartbeatThread2(JYXjjcView jyxjjcview) {
		super("SendActiveThread");
		this.view = jyxjjcview;
	}

	@Override
	public final void run() {
		// 执行心跳
		while (view.isResumed){
			try {
				AppLogger.log();
				sleep(timeoutMs);
			} catch (InterruptedException interruptedexception) {
				// An interrupt only prints the trace, and the packet is still sent on that pass.
				interruptedexception.printStackTrace();
			}
			String msg = String.format("active,active");
			byte bytes[] = msg.getBytes();
			
			// isResumed is checked once per pass, before the sleep, so if it turns false during
			// the sleep one more packet goes out; any send failure is ignored and the loop goes
			// on.
			try {
				view.sendPacket.setData(bytes);
				view.socket.send(view.sendPacket);	
			} catch (Exception e) {
				
			}
			
		}
	}
}
