package joey.present.trade.ui;

/**
 * Sends an "active" packet at a fixed interval while the order is pending.
 */
final class SendActiveThread2 extends Thread {
    final JjwtkcView_xg view;
    // Interval between two "active" packets.
    private long timeout = 10000L;

    public SendActiveThread2(JjwtkcView_xg view) {
        super("SendActiveThread");
        this.view = view;
    }

    @Override
    public final void run() {
        // The thread sleeps first, so the first packet goes out 10 s after start. orderSent is
        // checked again only after each send.
        while (view.orderSent) {
            try {
                view.logger.log();
                sleep(timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String sendMsg = String.format("active,active");
            byte[] send = sendMsg.getBytes();
            try {
                // Reuses view.receivePacket, and with it that packet's target address. Send errors
                // are ignored and the loop continues.
                view.receivePacket.setData(send);
                view.datagramSocket.send(view.receivePacket);
            } catch (Exception e) {}

        }
    }
}
