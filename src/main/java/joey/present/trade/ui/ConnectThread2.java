/*
 * Background thread that opens the UDP quote link. It tells the view that connecting has begun,
 * resets the logger, sends a fixed login datagram and then starts the quote receiver. The socket
 * and both packets are stored in the view's fields, where the receiver can reach them, since it is
 * given the view and its handler.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import joey.present.util.AppLogger;

final class ConnectThread2 extends Thread {
   final JYTspcView view;

   ConnectThread2(JYTspcView jYTspcView, String threadName) {
      super(threadName);
      this.view = jYTspcView;
   }

   @Override
   public final void run() {
      try {
         JYTspcView.onConnecting(this.view);
         AppLogger logger = this.view.appSession;
         AppLogger.reset();
         this.view.datagramSocket = new DatagramSocket();
         String request = String.format("login,24k");
         byte[] requestBytes = request.getBytes();
         InetAddress address = InetAddress.getByName("jd.fx678.com");
         this.view.sendPacket = new DatagramPacket(requestBytes, requestBytes.length, address, Integer.parseInt("21134"));
         this.view.datagramSocket.send(this.view.sendPacket);
         byte[] buffer = new byte[1000];
         this.view.receivePacket = new DatagramPacket(buffer, buffer.length);
         // An existing receiver is reused, not replaced, so a second run starts the same Thread
         // object again.
         if(this.view.quoteReceiverThread == null) {
            this.view.quoteReceiverThread = new QuoteReceiverThread2(this.view, this.view.messageHandler);
         }

         this.view.quoteReceiverThread.start();
      } catch (Exception e) {
         // Any failure, from name lookup to start(), ends this thread silently, with no message to
         // the view.
         ;
      }

   }
}
