/*
 * Receives quote datagrams on view.udpSocket in a loop while view.isActive holds, parses them with
 * quoteFetcher and queues each parsed quote in pendingQuotes. Quotes with code "022" or "023" also
 * update that code's fields on the view and JDApplication, then post "total" 4 to the handler. A
 * receive IOException posts "total" 2 with an error title instead.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

final class UpdateReceiveThread extends Thread {
    public UpdateReceiveThread(JYMktCenterView centerView, Handler updateHandler) {
        super("AutoUpdateThread");
        view = centerView;
        interval = 10000L;
        handler = updateHandler;
    }

    public final synchronized void run() {
        view.getLastQuote();
        while (view.isActive) {
            try {
                // 100 ms pause on each pass; an interrupt is only printed, and the loop goes on
                // while isActive holds.
                sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                int size = 500;
                byte buffer[] = new byte[size];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                // receive blocks until a datagram arrives, or a socket timeout if one is set, so
                // isActive is rechecked only after it returns.
                view.udpSocket.receive(packet);
                // Datagrams over 500 bytes are cut to the buffer; the String is built from all 500
                // bytes, not just the received length.
                String s = new String(packet.getData(), 0, size);
                // Parsing is tried only when the text contains both braces and pendingQuotes
                // exists.
                if (s.indexOf("{") >= 0 && s.indexOf("}") >= 0
                        && view.pendingQuotes != null) {
                    view.lastQuote = view.quoteFetcher.parse(s, null);
                    // A null parse result is dropped; continue returns to the isActive check.
                    if (view.lastQuote == null) continue;
                    view.pendingQuotes.add(view.lastQuote);
                    if ("022".equals(view.lastQuote.getCode())) {
                        view.currencyCode = view.lastQuote.getBuyPrice();
                        view.productName = view.lastQuote.getSellPrice();
                        view.priceText = view.lastQuote.getUpdateTime();
                        JDApplication.primaryConfig = view.lastQuote;
                    } else if ("023".equals(view.lastQuote.getCode())) {
                        view.buyText = view.lastQuote.getBuyPrice();
                        view.sellText = view.lastQuote.getSellPrice();
                        view.timeText = view.lastQuote.getUpdateTime();
                        JDApplication.secondaryConfig = view.lastQuote;
                    }
                    // Only the two handled codes notify the handler; titleText is cleared first,
                    // replacing any error title set on IOException.
                    if (view.lastQuote != null
                            && ("022".equals(view.lastQuote.getCode()) || "023".equals(view.lastQuote.getCode()))) {
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", 4);
                        message.setData(bundle);
                        view.titleText = "";
                        handler.sendMessage(message);
                    }
                }
            } catch (IOException e) {
                Message errorMessage = handler.obtainMessage();
                Bundle errorBundle = new Bundle();
                errorBundle.putInt("total", 2);
                errorMessage.setData(errorBundle);
                view.titleText = "无法取得数据！请稍后再试。";
                handler.sendMessage(errorMessage);
            }
        }
    }

    final JYMktCenterView view;
    private long interval;
    Handler handler;
}
