/*
 * Thread that opens a new UDP socket on the JjwtkcView, sends the login text to the quote server
 * and starts the view's quote receiver. Every step writes a field of the view that later code
 * reads: udpSocket, loginPacket, sendPacket and quoteWorker. Any exception stops the remaining
 * steps and is dropped without a message.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The login of LoginThread12 run from onCreate: sends the login datagram, then starts the quote
 * receiver.
 */
final class ConnectThread6 extends Thread
{
    final JjwtkcView tradeView;

    ConnectThread6(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void run()
    {
        try
        {
            // Runs first, so a failure here leaves the socket and packets unset.
            this.tradeView.checkConfiguration();
            this.tradeView.udpSocket = new DatagramSocket();
            byte[] data = "login,24k".getBytes();
            InetAddress toServer = InetAddress.getByName("quote-server.example");
            // The login packet keeps the server address, so later sends can reuse it by changing
            // only its data.
            this.tradeView.loginPacket = new DatagramPacket(data, data.length, toServer, 21134);
            this.tradeView.udpSocket.send(this.tradeView.loginPacket);
            byte[] response = new byte[1000];
            this.tradeView.sendPacket = new DatagramPacket(response, response.length);
            // The receiver is created only once per view and reuses uiHandler for its messages;
            // later runs start the same object again.
            if (null == this.tradeView.quoteWorker)
            {
                this.tradeView.quoteWorker = new QuoteReceiveThread(this.tradeView,
                    this.tradeView.uiHandler);
            }
            this.tradeView.quoteWorker.start();
        }
        catch (Exception e)
        {
        }
    }
}
