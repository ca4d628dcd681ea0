/*
 * Opens the view's datagram socket, sends a "login,24k" packet to a fixed host and port, then
 * prepares a 1000-byte receive packet and starts a DatagramReceiveThread that feeds
 * view.messageHandler. Any exception is printed and stops the sequence, so the receive thread is
 * started only when every earlier step succeeded.
 */
package joey.present.trade.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class ConnectThread extends Thread {
   final JYSjpcView view;

   ConnectThread(JYSjpcView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         this.view.socket = new DatagramSocket();
         String login = String.format("login,24k");
         byte[] payload = login.getBytes();
         InetAddress address = InetAddress.getByName("jd.fx678.com");
         this.view.receivePacket = new DatagramPacket(payload, payload.length, address, 21134);
         this.view.socket.send(this.view.receivePacket);
         byte[] buffer = new byte[1000];
         this.view.sendPacket = new DatagramPacket(buffer, buffer.length);
         this.view.refreshThread = new DatagramReceiveThread(this.view, this.view.messageHandler);
         JYSjpcView.resetConnection(this.view);
         this.view.refreshThread.start();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
