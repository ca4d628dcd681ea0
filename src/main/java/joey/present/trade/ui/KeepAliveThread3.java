package joey.present.trade.ui;

/**
 * 保活/心跳线程 — 定期发送保活消息
 */
final class KeepAliveThread3 extends Thread {
	private long sleepInterval; // 心跳间隔（10秒）
	final JYZddtjcView view; // 外部类引用

	/**
	 * 构造器
	 * @param view 外部视图
	 */
	public KeepAliveThread3(JYZddtjcView view) {
		super("SendActiveThread");
		this.view = view;
		sleepInterval = 10000L;
	}

	@Override
	public final void run() {
		// The loop ends only once view.resumed is false. That test runs before each sleep, so
		// after a pause one more packet can still be sent.
		do {
			if (!view.resumed)
				return;
			try {
				view.session.log();
				// An interrupt does not stop the thread. It only cuts the current wait short, and
				// the loop carries on.
				sleep(sleepInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String sendData = String.format("active,active");
			byte sendBytes[] = sendData.getBytes();

			try {
				// The send reuses the addressed view.sendPacket, replacing its data buffer with the
				// heartbeat bytes. Send failures are ignored.
				view.sendPacket.setData(sendBytes);
				view.socket.send(view.sendPacket);
			} catch (Exception e) {
			}
		} while (true);
	}
}
