/*
 * Starts a fresh session by closing the old socket, opening a new one and sending
 * "login,<loginId>". It then sets up a 1000-byte receive buffer and starts a receive thread and a
 * heartbeat thread, which share these view fields. Any exception is only printed.
 */
package joey.present.view;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread extends Thread {
    final JD_KlineView klineView;

    LoginThread(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void run() {
        try {
            this.klineView.socket.close();
            // Clearing receiveThread means an old receive loop, woken by the closed socket, fails
            // its check and exits.
            this.klineView.receiveThread = null;
            this.klineView.heartbeatThread = null;
            this.klineView.socket = new DatagramSocket();
            String.format("login," + this.klineView.loginId);
            final byte[] bytes = String.format("login," + this.klineView.loginId).getBytes();
            // This packet stays in the view, so the heartbeat's keep-alives go to the same host
            // and port.
            this.klineView.sendPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName("quotes.example"), 21134);
            this.klineView.socket.send(this.klineView.sendPacket);
            final byte[] array = new byte[1000];
            this.klineView.receivePacket = new DatagramPacket(array, array.length);
            this.klineView.receiveThread = new DataReceiveThread(this.klineView, this.klineView.handler);
            // running must be true before start, or the new receive loop would fail its first
            // check and exit at once.
            this.klineView.running = true;
            this.klineView.receiveThread.start();
            (this.klineView.heartbeatThread = new HeartbeatThread(this.klineView, (byte)0)).start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
