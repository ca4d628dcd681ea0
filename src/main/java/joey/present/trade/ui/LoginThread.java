package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Logs in to the price server over UDP ("login,24k") and starts the quote receive thread. The
 * addressed login packet stays in recvPacket, through which ActiveSenderThread sends keep-alives.
 */
final class LoginThread extends Thread {
    final JYSjjcView view;

    LoginThread(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            view.udpSocket = new DatagramSocket();
            byte[] buf = "login,24k".getBytes();
            InetAddress address = InetAddress.getByName("quotes.example");
            view.recvPacket = new DatagramPacket(buf, buf.length, address, 21134);
            // This packet keeps its address and port in recvPacket so the keep-alives resend it;
            // changing its buffer changes what they send.
            view.udpSocket.send(view.recvPacket);
            byte[] mybuf = new byte[1000];
            view.sendPacket = new DatagramPacket(mybuf, mybuf.length);
            view.quoteThread = new ReceiveThread2(view, view.uiHandler);
            // Set only after the login was sent; a failure before this ends the thread with no
            // receiver started.
            view.active = true;
            view.quoteThread.start();
        } catch (Exception e) {
        }
    }
}
