/*
 * While the market view's isActive flag is set, waits ten seconds and then sends an
 * "active,active" datagram through the view's UDP socket, reusing its recvPacket. It also empties
 * the pending quote list once that list holds more than 50 entries.
 */
package joey.present.trade.ui;

final class MktKeepAliveThread extends Thread {
    /** Holds the value of field view. */
    final JYMktCenterView view;

    /**
     * Wait between sends in milliseconds, so a packet goes out about every ten seconds.
     */
    private long intervalMs = 10000;

    /**
     * Constructs a MktKeepAliveThread.
     * @param view JYMktCenterView
     */
    public MktKeepAliveThread(final JYMktCenterView view) {
        super("SendActiveThread");
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {


        while (view.isActive) {

            try {

                sleep(intervalMs);

            } catch (final InterruptedException e) {
                // An interrupt only shortens the wait; the send and the list check still run.
                e.printStackTrace();
            }
            final String data = String.format("active,active");
            final byte[] buf = data.getBytes();
            try {
                view.recvPacket.setData(buf);
                view.udpSocket.send(view.recvPacket);
            } catch (final Exception e) {
            }
            // The whole list is dropped, not trimmed: 51 entries are cleared, while 50 or fewer
            // are kept.
            if (view.pendingQuotes != null && view.pendingQuotes.size() > 50) {
                view.pendingQuotes.clear();
            }

        }
    }
}
