/*
 * Tears down the market view's UDP session and builds a new one. It stops threads, closes the
 * socket, interrupts refreshThread and resets state. It then opens a new socket, sends "login,24k"
 * to the fixed host and port, prepares a 1000-byte receive packet and starts an
 * UpdateReceiveThread on uiHandler.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import joey.present.util.AppLogger;

final class ReconnectThread extends Thread {
   final JYMktCenterView view;

   ReconnectThread(JYMktCenterView view, String threadName) {
      super(threadName);
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         JYMktCenterView.shutdownThreads(this.view);
         this.view.udpSocket.close();
         if(this.view.refreshThread != null) {
            try {
               this.view.refreshThread.interrupt();
            } catch (Exception e) {
            }
         }

         // pollThread is cleared so the check below builds a fresh thread, unless resetState
         // assigns one.
         this.view.pollThread = null;
         JYMktCenterView.resetState(this.view);
         AppLogger logger = this.view.logger;
         AppLogger.log();
         this.view.udpSocket = new DatagramSocket();
         String login = String.format("login,24k");
         byte[] payload = login.getBytes();
         InetAddress address = InetAddress.getByName("jd.fx678.com");
         this.view.recvPacket = new DatagramPacket(payload, payload.length, address, 21134);
         this.view.udpSocket.send(this.view.recvPacket);
         byte[] buffer = new byte[1000];
         this.view.sendPacket = new DatagramPacket(buffer, buffer.length);
         if(this.view.pollThread == null) {
            this.view.pollThread = new UpdateReceiveThread(this.view, this.view.uiHandler);
         }

         this.view.pollThread.start();
      } catch (Exception e) {
         // Any failure, such as a null udpSocket at close, is printed and ends the attempt without
         // starting a thread.
         e.printStackTrace();
      }
   }
}
