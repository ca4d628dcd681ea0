package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * Reads quote datagrams while the view is ready. Both price sets of the view follow the quote:
 * nowPrice* (the price inputs) and ldj/ldy*Price (the colours); each quote posts total 4, a read
 * error total 2 with "message".
 */
final class ReceiveThread3 extends Thread {
    final JYZdtdpcView view;
    final Handler handler;

    ReceiveThread3(JYZdtdpcView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (view.ready) {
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
                view.dataService = view.networkUtil.parse(text, null);
                if ("022".equals(view.dataService.getCode())) {
                    view.nowPriceLdjBuy = view.ldjBuyPrice = view.dataService.getBuyPrice();
                    view.nowPriceLdjSell = view.ldjSellPrice = view.dataService.getSellPrice();
                } else if ("023".equals(view.dataService.getCode())) {
                    view.nowPriceLdyBuy = view.ldyBuyPrice = view.dataService.getBuyPrice();
                    view.nowPriceLdySell = view.ldySellPrice = view.dataService.getSellPrice();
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
