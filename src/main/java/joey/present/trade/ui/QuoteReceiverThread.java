/*
 * Background loop that reads quote datagrams from the view's socket while the view's paused flag
 * is true, with a 100 ms sleep between reads. A packet containing both braces is parsed by the
 * view's networkUtil into priceRequester, and its buy and sell prices are copied into a field pair
 * chosen by its code. A "total" 4 message then goes to the handler. An IOException instead stores
 * an error text in pendingRequest and posts "total" 2.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

final class QuoteReceiverThread extends Thread {
	final JYTsjcView view;
    private long timeoutMillis;

    QuoteReceiverThread(JYTsjcView tsjcView, Handler handler) {
        super();
        this.timeoutMillis = 10000;
        this.view = tsjcView;
        this.handler = handler;
    }

	Handler handler;

    public final void run() {
        while(this.view.paused) {
                try {
                    Thread.sleep(100);
                }catch(InterruptedException Interr) {
                    Interr.printStackTrace();
                }

                try {
                    // Each read uses a fresh 500-byte buffer, so a longer datagram is cut to 500
                    // bytes. The string always spans all 500 bytes rather than the received
                    // length, so a short packet is followed by zero characters.
                    byte[] buff = new byte[500];
                    DatagramPacket receivePack = new DatagramPacket(buff, buff.length);
                    this.view.socket.receive(receivePack);
                    String packetData = new String(receivePack.getData(), 0, 500);
                    int openIndex = packetData.indexOf("{");
                    int closeIndex = packetData.indexOf("}");
                    // indexOf only checks that both braces occur somewhere, not that "{" comes
                    // before "}".
                    if(openIndex >= 0 && closeIndex >= 0) {
                        this.view.priceRequester = this.view.networkUtil.parse(packetData, null);
                        // A null parse result goes straight to the next pass without notifying the
                        // handler.
                        if (this.view.priceRequester == null) continue;
                        // Code "022" fills buyPriceText and sellPriceText, and "023" fills
                        // buyPriceCopy and sellPriceCopy. Any other code changes neither pair but
                        // still posts total 4.
                        if("022".equals(this.view.priceRequester.getCode())) {
                            this.view.buyPriceText = this.view.priceRequester.getBuyPrice();
                            this.view.sellPriceText = this.view.priceRequester.getSellPrice();
                        }else if("023".equals(this.view.priceRequester.getCode())) {
                            this.view.buyPriceCopy = this.view.priceRequester.getBuyPrice();
                            this.view.sellPriceCopy = this.view.priceRequester.getSellPrice();
                        }

                        if(this.view.priceRequester != null) {
                            Message tsjcHanlder = this.handler.obtainMessage();
                            Bundle data = new Bundle();
                            data.putInt("total", 4);
                            tsjcHanlder.setData(data);
                            this.handler.sendMessage(tsjcHanlder);
                        }
                    }
                } catch(IOException Ioex) {
                    Message exhandler = this.handler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putInt("total", 2);
                    exhandler.setData(data);
                    // The text reads "Unable to get data! Please try again later." It is stored on
                    // the view before the message is sent, so the handler can read it.
                    this.view.pendingRequest = "无法取得数据！请稍后再试。";
                    this.handler.sendMessage(exhandler);
                }
        }
    }
}
