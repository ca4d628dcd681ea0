/*
 * Background loop that receives datagrams on view.socket while view.resumed stays true. It parses
 * each one through view.dataStore, stores its buy and sell prices on the view according to its
 * quote code, and signals the handler with a "total" code: 4 after a parsed packet and 2 after a
 * receive failure.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

final class QuoteReceiverThread4 extends Thread {
    final JYZddtjcView view;
    private long timeoutMillis = 10000L;
    Handler handler;

    QuoteReceiverThread4(JYZddtjcView dealByTakeProfitStopLossView, Handler handler) {
        view = dealByTakeProfitStopLossView;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // resumed is checked only between packets; receive blocks until a datagram arrives or the
        // socket throws.
        while (view.resumed) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            try {
                // A fresh zeroed buffer is made on each pass, and the string spans all 500 bytes,
                // so bytes past the packet length are zeros and never hold an older packet's text.
                byte[] recvBuf = new byte[500];
                DatagramPacket recvPacket = new DatagramPacket(recvBuf,
                        recvBuf.length);

                view.socket.receive(recvPacket);
                String recvMsg = new String(recvPacket.getData(), 0, 500);
                int indexFlag1 = recvMsg.indexOf("{");
                int indexFlag2 = recvMsg.indexOf("}");
                // Only text holding both braces is parsed, and a null parse result skips the
                // message.
                if ((indexFlag1 >= 0) && (indexFlag2 >= 0)) {
                    view.quoteFeed = view.dataStore.parse(recvMsg, null);
                    if (view.quoteFeed == null) continue;
                    // Code "022" fills buyPriceText and sellPriceText, "023" fills buyPriceAlt and
                    // sellPriceAlt, and any other code updates neither but still sends code 4.
                    if ("022".equals(view.quoteFeed.getCode())) {
                        view.buyPriceText = view.quoteFeed
                                .getBuyPrice();
                        view.sellPriceText = view.quoteFeed
                                .getSellPrice();
                    } else if ("023".equals(view.quoteFeed.getCode())) {
                        view.buyPriceAlt = view.quoteFeed
                                .getBuyPrice();
                        view.sellPriceAlt = view.quoteFeed
                                .getSellPrice();
                    }

                    if (view.quoteFeed != null) {
                        Message updatePriceMsg3 = handler.obtainMessage();
                        Bundle data = new Bundle();
                        data.putInt("total", 4);
                        updatePriceMsg3.setData(data);
                        handler.sendMessage(updatePriceMsg3);
                    }
                }
            } catch (IOException e) {
                // An IO failure sets message and sends code 2. The loop then keeps going.
                Message updatePriceMsg3 = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putInt("total", 2);
                updatePriceMsg3.setData(data);
                view.message = "无法取得数据！请稍后再试。";
                handler.sendMessage(updatePriceMsg3);
            }
        }
    }
}
