/*
 * Sends the UDP login datagram to the quote server and keeps that addressed packet in
 * view.recvPacket. It then prepares a 1000-byte buffer packet in view.sendPacket and starts
 * view.quoteThread, creating a ReceiveThread2 only when none exists. Any failure is swallowed by
 * the catch.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The login of LoginThread run again on resume, as a named thread; an existing quote thread is
 * reused.
 */
final class NamedLoginThread extends Thread {
    final JYSjjcView view;

    NamedLoginThread(JYSjjcView view, String name) {
        super(name);
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // active is set before the socket opens, so it stays true even when the login fails.
            view.active = true;
            view.udpSocket = new DatagramSocket();
            byte[] buf = "login,24k".getBytes();
            InetAddress address = InetAddress.getByName("quotes.example");
            view.recvPacket = new DatagramPacket(buf, buf.length, address, 21134);
            view.udpSocket.send(view.recvPacket);
            byte[] mybuf = new byte[1000];
            view.sendPacket = new DatagramPacket(mybuf, mybuf.length);
            if (view.quoteThread == null)
                view.quoteThread = new ReceiveThread2(view, view.uiHandler);
            view.quoteThread.start();
        } catch (Exception e) {
        }
    }
}
