/*
 * Sends a keep-alive datagram while view.active is true, once after each timeoutMillis sleep,
 * reusing the view's recvPacket and therefore its address.
 */
package joey.present.trade.ui;

import joey.present.util.AppLogger;

final class ActiveSenderThread extends Thread {
   private long timeoutMillis = 10000L;
   final JYSjjcView view;

   public ActiveSenderThread(JYSjjcView view) {
      super("SendActiveThread");
      this.view = view;
   }

   @Override
   public final void run() {
      while(this.view.active) {
         try {
            AppLogger logger = this.view.sessionManager;
            AppLogger.log();
            // The active flag is checked only at the loop top, so a send still follows a sleep
            // during which it turned false.
            sleep(this.timeoutMillis);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         String keepAlive = String.format("active,active");
         byte[] payload = keepAlive.getBytes();

         try {
            this.view.recvPacket.setData(payload);
            this.view.udpSocket.send(this.view.recvPacket);
         } catch (Exception e) {
         }
      }

   }
}
