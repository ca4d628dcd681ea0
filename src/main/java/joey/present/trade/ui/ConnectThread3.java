/*
 * Opens a new UDP socket on the view and sends a login datagram to a fixed host and port. It then
 * prepares a 1000-byte receive packet and starts a UdpReceiveThread that reports through the
 * view's messageHandler. Any exception, from name lookup to send, ends this thread with no report,
 * and the receive thread is then never started.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 连接线程
 */
final class ConnectThread3 extends Thread {
    final JYTspcView_xg view;

    ConnectThread3(final JYTspcView_xg view) {
        super();
        this.view = view;
    }

    public final void run() {
        try {
            this.view.socket = new DatagramSocket();

            final String loginText;
            (loginText = String.format("%s,%s", new Object[]{"login", "24k"})).getBytes();
            final byte[] bytes = loginText.getBytes();
            final InetAddress serverAddress = InetAddress.getByName("quotes.example");

            // UDP发送端
            this.view.sendPacket = new DatagramPacket(bytes, bytes.length, serverAddress, 21134);

            // 发送
            this.view.socket.send(this.view.sendPacket);

            final byte[] receiveBuffer;
            // A reply longer than 1000 bytes is truncated to fit this buffer.
            final int length = (receiveBuffer = new byte[1000]).length;
            // UDP数据包的接收端
            this.view.receivePacket = new DatagramPacket(receiveBuffer, length);
            this.view.udpReceiveThread = new UdpReceiveThread(this.view, this.view.messageHandler);
            // prepareReceive is called after the receive thread is created and before it is
            // started.
            JYTspcView_xg.prepareReceive(this.view);
            this.view.udpReceiveThread.start();
        } catch (final Exception ex) {
        }
    }
}
