/*
 * Performs the quote login off the UI thread: after checkConfiguration it opens a UDP socket,
 * sends one login datagram to port 21134, prepares a 1000-byte receive packet and starts the quote
 * receiver. The socket, both packets and the worker are kept in fields of JjwtkcView.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import joey.present.util.AppLogger;

final class LoginThread12 extends Thread
{
    final JjwtkcView tradeView;

    LoginThread12(JjwtkcView tradeView, String name)
    {
        super(name);
        this.tradeView = tradeView;
    }

    @Override
    public void run()
    {
        try
        {
            this.tradeView.checkConfiguration();
            AppLogger.log();
            this.tradeView.udpSocket = new DatagramSocket();
            
            String sendStr = String.format("login,24k");
            
            byte[] data = sendStr.getBytes();
            InetAddress toServer = InetAddress.getByName("quote-server.example");
            this.tradeView.loginPacket = new DatagramPacket(data, data.length, toServer, 21134);
            this.tradeView.udpSocket.send(this.tradeView.loginPacket);

            byte[] response = new byte[1000];
            this.tradeView.sendPacket = new DatagramPacket(response, response.length);
            // An existing worker is reused; starting a Thread that has already started throws
            // IllegalThreadStateException, which the catch below absorbs along with any network
            // error.
            if (null == this.tradeView.quoteWorker)
            {
                this.tradeView.quoteWorker = new QuoteReceiveThread(this.tradeView,
                    this.tradeView.uiHandler);
            }
            this.tradeView.quoteWorker.start();
        }
        catch (Exception e)
        {
            // 登录出错时不作处理
        }
    }
}
