package joey.present.trade.ui;

final class ActiveSendThread2 extends Thread {
    final JYTspcView view;
    private long sendIntervalMs = 10000L;

    public ActiveSendThread2(final JYTspcView view) {
        super("SendActiveThread");
        this.view = view;
    }

    /**
     * Sends a UDP heartbeat every 10 seconds while view.pageActive holds. An interruption only ends
     * the sleep early. Send failures are ignored, so the loop keeps going.
     */
    public final void run() {
        while (this.view.pageActive) {
            try {
                this.view.appSession.log();
                Thread.sleep(this.sendIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            final String activeText;
            (activeText = String.format("%s,%s", "active", "active")).getBytes();
            // 心跳，维持连接
            final byte[] bytes = activeText.getBytes();
            try {
                this.view.sendPacket.setData(bytes);
                this.view.datagramSocket.send(this.view.sendPacket);
            } catch (Exception e) {
            }
        }
    }
}
