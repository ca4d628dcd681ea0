/*
 * Background thread that logs in to the quote server over UDP and then starts the receive loop. It
 * stores the socket, the outgoing login packet and a 1000-byte receive packet on the shared
 * JYXjjcView before building UdpReceiveThread2. Any exception ends the thread silently, leaving
 * any later fields unset.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 平台登陆
 */
final class LoginThread5 extends Thread {
    final JYXjjcView xjjcView;

    LoginThread5(JYXjjcView jyXjjcView) {
        xjjcView = jyXjjcView;
    }

    @Override
    public final void run() {
        try {
            xjjcView.socket = new DatagramSocket();
            String login = String.format("login,24k");
            byte[] buf = login.getBytes();
            InetAddress address = InetAddress.getByName("quotes.example");
            xjjcView.sendPacket = new DatagramPacket(buf, buf.length, address,
                    21134);
            xjjcView.socket.send(xjjcView.sendPacket);

            // A reply longer than 1000 bytes will not fit whole in this buffer.
            byte[] mybuf = new byte[1000];
            xjjcView.receivePacket = new DatagramPacket(mybuf, mybuf.length);

            // The polling task is built before prepareConnection() runs and is started only after
            // it, so the receive loop sees the fields set above.
            xjjcView.pollingTask = new UdpReceiveThread2(xjjcView, xjjcView.uiHandler);
            xjjcView.prepareConnection();
            xjjcView.pollingTask.start();

        } catch (Exception e) {
        }

    }
}
