/*
 * Resets the JYSjpcView connection and logs. It then opens a new datagram socket, sends
 * "login,24k" to the fixed host and port, prepares a 1000-byte receive packet and starts
 * refreshThread on messageHandler.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import joey.present.util.AppLogger;

final class ReloginThread extends Thread {
   final JYSjpcView view;

   ReloginThread(JYSjpcView view, String threadName) {
      super(threadName);
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         JYSjpcView.resetConnection(this.view);
         AppLogger logger = this.view.appState;
         AppLogger.log();
         this.view.socket = new DatagramSocket();
         String login = String.format("login,24k");
         byte[] payload = login.getBytes();
         InetAddress address = InetAddress.getByName("jd.fx678.com");
         this.view.receivePacket = new DatagramPacket(payload, payload.length, address, 21134);
         this.view.socket.send(this.view.receivePacket);
         byte[] buffer = new byte[1000];
         this.view.sendPacket = new DatagramPacket(buffer, buffer.length);
         // An existing refreshThread is kept; only a null one is replaced with a new
         // DatagramReceiveThread.
         if(this.view.refreshThread == null) {
            this.view.refreshThread = new DatagramReceiveThread(this.view, this.view.messageHandler);
         }

         // Any exception here or earlier is discarded by the empty catch, with nothing printed.
         this.view.refreshThread.start();
      } catch (Exception e) {
      }
   }
}
