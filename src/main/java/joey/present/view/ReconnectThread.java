/*
 * Builds a new session without closing the previous socket. It opens a socket, sends
 * "login,<loginId>", sets a 490-byte receive buffer and starts a new receive thread. Unlike
 * LoginThread it starts no heartbeat, and any exception is only printed.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ReconnectThread extends Thread {
    final JD_KlineView klineView;

    ReconnectThread(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void run() {
        super.run();
        try {
            this.klineView.socket = new DatagramSocket();
            String.format("login," + this.klineView.loginId);
            final byte[] bytes = String.format("login," + this.klineView.loginId).getBytes();
            this.klineView.sendPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName("quotes.example"), 21134);
            this.klineView.socket.send(this.klineView.sendPacket);
            // A datagram longer than 490 bytes is cut to fit, so a longer quote body loses its
            // end.
            final byte[] array = new byte[490];
            this.klineView.receivePacket = new DatagramPacket(array, array.length);
            // Replacing receiveThread makes any older receive loop exit at its next check.
            this.klineView.receiveThread = new DataReceiveThread(this.klineView, this.klineView.handler);
            this.klineView.running = true;
            this.klineView.receiveThread.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
