/*
 * While the view's connected flag stays set, logs, waits ten seconds, then sends an
 * "active,active" datagram through the view's shared socket by reloading the view's receivePacket
 * with those bytes.
 */
package joey.present.trade.ui;

final class KeepAliveThread2 extends Thread {
    /** Holds the value of field view. */
    final JYXjpcView view;

    /**
     * Wait between sends in milliseconds: 10000 means one packet about every ten seconds.
     */
    private long intervalMs = 10000;

    /**
     * Constructs a KeepAliveThread2.
     * @param view JYXjpcView
     */
    public KeepAliveThread2(final JYXjpcView view) {
        super("SendActiveThread");
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // The flag is read only at the top of each loop, so after it clears, one more wait and
        // send can still happen.
        while (view.connected) {

            try {
                view.logger.log();
                sleep(intervalMs);

            } catch (final InterruptedException e) {
                // An interrupt only ends the current wait early; the loop goes on and still sends.
                e.printStackTrace();
            }
            final String data = String.format("active,active");
            final byte[] buf = data.getBytes();
            try {
                // Send failures are swallowed, and the loop tries again on the next pass.
                view.receivePacket.setData(buf);
                view.datagramSocket.send(view.receivePacket);
            } catch (final Exception e) {

            }

        }
    }
}
