package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Opens the quote socket, sends "login,24k" to the quote server (UDP 21134), keeps that packet
 * (with its address) in receivePacket for the keep-alive, and starts the quote loop.
 */
class LoginThread10 extends Thread {
    final JYZdtdpcView_xg view;

    LoginThread10(JYZdtdpcView_xg view) {
        this.view = view;
    }

    LoginThread10(JYZdtdpcView_xg view, String name) {
        super(name);
        this.view = view;
    }

    @Override
    public final void run() {
        // Any failure in the lookup, the socket or the send ends the thread before active is set,
        // and no receiver starts.
        try {
            view.udpSocket = new DatagramSocket();
            byte[] data = "login,24k".getBytes();
            InetAddress address = InetAddress.getByName("jd.fx678.com");
            // Kept with its address so the keep-alive can resend this same login packet.
            view.receivePacket = new DatagramPacket(data, data.length, address, 21134);
            view.udpSocket.send(view.receivePacket);
            view.active = true;
            // An existing receiver is reused (onResume after onCreate).
            if (view.quoteThread == null) {
                view.quoteThread = new QuoteReceiverThread5(view, view.updateHandler);
                view.quoteThread.start();
            }
        } catch (Exception e) {
        }
    }
}
