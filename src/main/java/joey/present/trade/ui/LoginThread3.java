/*
 * Runs the same UDP login handshake as ConnectThread3, but on a named thread. It calls
 * prepareReceive and logs before opening the socket. It creates a UdpReceiveThread only when none
 * exists yet. Any exception ends the thread without a report.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

// 用户登录
final class LoginThread3 extends Thread {

    final JYTspcView_xg view;

    LoginThread3(final JYTspcView_xg view, final String threadName) {
        super(threadName);
        this.view = view;
    }

    public final void run() {
        try {
            JYTspcView_xg.prepareReceive(view);
            this.view.logger.log();
            // 创建UDP 报文套接字
            this.view.socket = new DatagramSocket();

            final String loginText;
            (loginText = String.format("%s,%s", new Object[]{"login", "24k"})).getBytes();

            // UDP 数据包内容
            final byte[] bytes = loginText.getBytes();
            final InetAddress serverAddress = InetAddress.getByName("quotes.example");

            // The packet carries the destination address and port along with the login bytes, and
            // it is kept on the view.
            view.sendPacket = new DatagramPacket(bytes, bytes.length, serverAddress, 21134);
            view.socket.send(view.sendPacket);

            final byte[] receiveBuffer;
            // The 1000-byte buffer caps one received datagram, and longer replies are truncated.
            final int length = (receiveBuffer = new byte[1000]).length;
            // UDP数据包的接收端
            view.receivePacket = new DatagramPacket(receiveBuffer, length);
            // Only a missing receive thread is created here; whichever thread is present is then
            // started.
            if (this.view.udpReceiveThread == null)
                this.view.udpReceiveThread = new UdpReceiveThread(this.view, this.view.messageHandler);
            this.view.udpReceiveThread.start();
        } catch (final Exception ex) {
        }
    }

}
