/*
 * Named thread that re-establishes the UDP quote link. It first calls prepareConnection() and
 * resets tradeSession, then sends the same login datagram as the first login and arms a 1000-byte
 * receive packet. Finally it starts the polling task, and any exception is swallowed.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ReconnectThread3 extends Thread {
    final JYXjjcView xjjcView;

    ReconnectThread3(JYXjjcView jyXjjcView, String string) {
        // The given string becomes the thread's name.
        super(string);
        xjjcView = jyXjjcView;
    }

    @Override
    public final void run() {
        try {
            // These two calls run before a new socket is created, unlike the first login, where
            // prepareConnection() follows socket setup.
            xjjcView.prepareConnection();
            xjjcView.tradeSession.reset();

            xjjcView.socket = new DatagramSocket();

            String login = String.format("login,24k");
            byte[] buf = login.getBytes();
            InetAddress address = InetAddress.getByName("quotes.example");
            xjjcView.sendPacket = new DatagramPacket(buf, buf.length, address,
                    21134);
            xjjcView.socket.send(xjjcView.sendPacket);

            byte[] mybuf = new byte[1000];
            xjjcView.receivePacket = new DatagramPacket(mybuf, mybuf.length);

            // An existing polling task is reused. Thread.start may run only once per Thread
            // object, so start succeeds only if that task has not been started before.
            if (xjjcView.pollingTask == null)
                xjjcView.pollingTask = new UdpReceiveThread2(xjjcView, xjjcView.uiHandler);
            xjjcView.pollingTask.start();
        } catch (Exception e) {
        }
    }
}
