/*
 * Runs the same login exchange as LoginRetryThread, named by the caller's string. It starts the
 * keep-alive task and writes a log entry before the socket exists, and it creates a receive thread
 * only when the view has none yet.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class LoginThread7 extends Thread {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a LoginThread7.
     * @param view JYXjpcView_xg
     * @param str String
     */
    LoginThread7(final JYXjpcView_xg view, final String str) {
        super(str);
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        try {
            // Called before the socket and packets below are assigned, so at this point those
            // fields still hold earlier values or null.
            view.keepAliveTimerTask();
            view.appLogger.log();
            view.datagramSocket = new DatagramSocket();

            final String data = String.format("login,24k");
            final byte[] buf = data.getBytes();
            final InetAddress serverAddress = InetAddress.getByName("jd.fx678.com");
            view.sendPacket = new DatagramPacket(buf, buf.length
                , serverAddress, 21134);
            //向服务器端发送登陆数据包
            view.datagramSocket.send(view.sendPacket);

            //确定接收数据报的字节大小为1000
            final byte[] inBuf = new byte[1000];
            view.receivePacket = new DatagramPacket(inBuf, inBuf.length);
            // Reuses an earlier receive thread if one exists. Starting a Thread that was already
            // started throws IllegalThreadStateException, and the empty catch below takes it.
            if (view.dataReceiveThread == null) {

                view.dataReceiveThread = new DataReceiveThread(view, view.uiHandler);

            }
            view.dataReceiveThread.start();

        } catch (final Exception ex) {
        }
    }
}
