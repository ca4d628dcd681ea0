/*
 * Background loop that reads UDP packets from view.datagramSocket while view.orderSent is true and
 * turns them into handler messages. On each pass it sleeps 100 ms, receives up to 500 bytes, and
 * parses text that contains braces into view.configStore, from which it stores buy and sell
 * prices. It then posts a message with total 4. An IOException posts total 2 instead.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

final class ReceiveThread4 extends Thread {
    final JjwtkcView_xg view;
    // The receive thread just refreshes the values.

    private long timeout = 10000L;// ms
    Handler handler;
    ReceiveThread4(JjwtkcView_xg view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // orderSent is read on each pass, so clearing it stops the loop once the current receive
        // returns.
        while (view.orderSent!= false) {
            try {
                sleep(100L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            byte receiveBuffer[] = new byte[500];
            DatagramPacket receivePacket2 = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            try {
                view.datagramSocket.receive(receivePacket2);
                String recvPacketString = new String(receivePacket2.getData(), 0, 500);
                //here we got the packet string.
                if (recvPacketString.indexOf("{") >= 0 && recvPacketString.indexOf("}") >=0) {
                    view.configStore = view.formatHelper.parse(recvPacketString, null);
                    // A null parse result skips to the next pass without notifying the handler.
                    if (view.configStore == null) continue;

                    // Code 022 updates the ldj prices and 023 the ldy prices; other codes change
                    // no price but still post the refresh message.
                    if ("022".equals(view.configStore.getCode())) {
                        view.ldjBuyPriceValue = view.configStore.getBuyPrice();
                        view.ldjSellPriceValue = view.configStore.getSellPrice();
                        // Here just update the buy and sell prices.
                    } else if ("023".equals(view.configStore.getCode())) {
                        view.ldyBuyPriceValue = view.configStore.getBuyPrice();
                        view.ldySellPriceValue = view.configStore.getSellPrice();
                        // Here just update the buy and sell prices.
                    }
                    if (view.configStore != null) {
                        Bundle b3 = new Bundle();
                        Message msg = handler.obtainMessage();
                        b3.putInt("total", 4);
                        msg.setData(b3);
                        handler.sendMessage(msg);
                    }
                }
            } catch (IOException e) {
                // A receive failure posts total 2 and does not end the loop, so reading resumes on
                // the next pass.
                Bundle b2 = new Bundle();
                Message msg = handler.obtainMessage();
                b2.putInt("total", 2);
                msg.setData(b2);
                view.unusedText = "无法取得数据！请稍后再试。";
                handler.sendMessage(msg);
            }
        }
    }
}
