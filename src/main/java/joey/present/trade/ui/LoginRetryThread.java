/*
 * Opens a new UDP socket on the view and sends a "login,24k" datagram to the quote server on port
 * 21134. It then sets up a 1000-byte receive packet, starts the view's keep-alive task and
 * launches a fresh DataReceiveThread tied to the view's UI handler. Any exception is swallowed, so
 * later fields stay as they were.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginRetryThread extends Thread {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a LoginRetryThread.
     * @param view JYXjpcView_xg
     */
    LoginRetryThread(final JYXjpcView_xg view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        try {
            // Replaces the view's socket on every run; the other threads use whatever socket is
            // stored here.
            view.datagramSocket = new DatagramSocket();

            final String data = String.format("login,24k");
            final byte[] buf = data.getBytes();
            final InetAddress serverAddress = InetAddress.getByName("jd.fx678.com");

            view.sendPacket = new DatagramPacket(buf, buf.length
                , serverAddress, 21134);

            view.datagramSocket.send(view.sendPacket);
            //确定接收数据报的字节大小为1000
            final byte[] inBuf = new byte[1000];
            view.receivePacket = new DatagramPacket(inBuf, inBuf.length);
            // A new receive thread is always built here, even when the view already holds one.
            view.dataReceiveThread = new DataReceiveThread(view, view.uiHandler);
            view.keepAliveTimerTask();
            view.dataReceiveThread.start();
        } catch (final Exception ex) {
        }
    }
}
