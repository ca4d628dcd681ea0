package joey.present.trade.ui;

/**
 * Sends "active,active" on the quote socket every 10 s while the view is ready, through the login
 * packet (which holds the server address).
 */
final class ActiveSendThread4 extends Thread {
    final JYZdtdpcView view;

    ActiveSendThread4(JYZdtdpcView view) {
        super("SendActiveThread");
        this.view = view;
    }

    @Override
    public final void run() {
        while (view.ready) {
            try {
                // It sleeps first, so the first keepalive goes 10 s after start. An interrupt ends
                // the thread.
                sleep(10000L);
            } catch (InterruptedException e) {
                return;
            }
            try {
                // setData replaces the packet's buffer and length with these 13 bytes. The address
                // already in it is kept.
                view.receivePacket.setData("active,active".getBytes());
                view.udpSocket.send(view.receivePacket);
            } catch (Exception e) {
            }
        }
    }
}
