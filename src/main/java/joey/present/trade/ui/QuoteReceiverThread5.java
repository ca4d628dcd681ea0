package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Reads quote datagrams while the view is active: code 022 sets nowPriceBuy/Sell, 023
 * nowPriceLdyBuyText/SellText; each quote posts total 4, a read error total 2 with "message".
 */
final class QuoteReceiverThread5 extends Thread {
    final JYZdtdpcView_xg view;
    final Handler handler;

    QuoteReceiverThread5(JYZdtdpcView_xg view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (view.active) {
            try {
                sleep(100L);
            } catch (InterruptedException e) {
                return;
            }
            Bundle data = new Bundle();
            try {
                byte[] buffer = new byte[500];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                view.udpSocket.receive(packet);
                String text = new String(packet.getData(), 0, 500);
                if (text.indexOf("{") < 0 || text.indexOf("}") < 0) {
                    continue;
                }
                view.quoteMessage = view.networkUtil.parse(text, null);
                if ("022".equals(view.quoteMessage.getCode())) {
                    view.nowPriceBuy = view.quoteMessage.getBuyPrice();
                    view.nowPriceSell = view.quoteMessage.getSellPrice();
                } else if ("023".equals(view.quoteMessage.getCode())) {
                    view.nowPriceLdyBuyText = view.quoteMessage.getBuyPrice();
                    view.nowPriceLdySellText = view.quoteMessage.getSellPrice();
                }
                data.putInt("total", 4);
            } catch (IOException e) {
                data.putInt("total", 2);
                data.putString("message", "无法取得数据！请稍后再试。");
            }
            Message message = handler.obtainMessage();
            message.setData(data);
            handler.sendMessage(message);
        }
    }
}
