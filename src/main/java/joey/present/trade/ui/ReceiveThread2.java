/*
 * Polls the view's UDP socket while view.active holds, sleeping 100 ms between blocking receives.
 * A datagram containing both braces is parsed into view.quoteClient, whose buy and sell prices are
 * copied into the main or Alt fields by type, and then a type-4 message is posted. A receive
 * IOException instead stores an error text in lastOrderInfo and posts type 2.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

final class ReceiveThread2 extends Thread {
   private long timeoutMillis = 10000L;
   Handler handler;
   final JYSjjcView view;

   ReceiveThread2(JYSjjcView view, Handler handler) {
      this.view = view;
      this.handler = handler;
   }

   @Override
   public final void run() {
      while(this.view.active) {
         Message message;
         try {
            sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         label56: {
            try {
               byte[] buffer = new byte[500];
               DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
               this.view.udpSocket.receive(packet);
               // All 500 bytes are decoded, not just getLength, so a short datagram leaves
               // trailing zero characters in the string.
               String received = new String(packet.getData(), 0, 500);
               if(received.indexOf("{") < 0 || received.indexOf("}") < 0) {
                  break label56;
               }

               this.view.quoteClient = this.view.packetBuilder.parse(received, null);
               // A failed parse also overwrites quoteClient with null, and breaking out of the
               // label skips the type-4 post.
               if (this.view.quoteClient == null) break label56;
               // Other type codes change no price field, yet they still lead to a type-4 post.
               if("022".equals(this.view.quoteClient.getType())) {
                  this.view.buyPrice = this.view.quoteClient.getBuyPrice();
                  this.view.sellPrice = this.view.quoteClient.getSellPrice();
               } else if("023".equals(this.view.quoteClient.getType())) {
                  this.view.buyPriceAlt = this.view.quoteClient.getBuyPrice();
                  this.view.sellPriceAlt = this.view.quoteClient.getSellPrice();
               }
            } catch (IOException e) {
               message = this.handler.obtainMessage();
               Bundle data = new Bundle();
               data.putInt("total", 2);
               message.setData(data);
               this.view.lastOrderInfo = "无法取得数据！请稍后再试。";
               this.handler.sendMessage(message);
               break label56;
            }

            if(this.view.quoteClient != null) {
               message = this.handler.obtainMessage();
               Bundle data = new Bundle();
               data.putInt("total", 4);
               message.setData(data);
               this.handler.sendMessage(message);
            }
         }
      }

   }
}
