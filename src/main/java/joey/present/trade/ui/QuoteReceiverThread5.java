/*
 * Plugs JYZdtdpcView_xg into the shared quote loop: the loop runs while view.active is true, reads
 * from view.udpSocket and passes each text to store.
 */
package joey.present.trade.ui;

import android.os.Handler;

import java.net.DatagramSocket;

/**
 * JYZdtdpcView_xg's quote receiver, while the view is active: code 022 sets nowPriceBuy/Sell, 023
 * nowPriceLdyBuyText/SellText.
 */
final class QuoteReceiverThread5 extends QuoteDatagramThread {
    final JYZdtdpcView_xg view;

    QuoteReceiverThread5(JYZdtdpcView_xg view, Handler handler) {
        super(handler);
        this.view = view;
    }

    boolean running() {
        return view.active;
    }

    DatagramSocket socket() {
        return view.udpSocket;
    }

    void store(String text) {
        // quoteMessage is overwritten on each datagram, null included.
        view.quoteMessage = view.networkUtil.parse(text, null);
        // On a null parse no price moves, yet the base loop still posts total 4.
        if (view.quoteMessage == null) return;
        if ("022".equals(view.quoteMessage.getCode())) {
            view.nowPriceBuy = view.quoteMessage.getBuyPrice();
            view.nowPriceSell = view.quoteMessage.getSellPrice();
        } else if ("023".equals(view.quoteMessage.getCode())) {
            view.nowPriceLdyBuyText = view.quoteMessage.getBuyPrice();
            view.nowPriceLdySellText = view.quoteMessage.getSellPrice();
        }
    }
}
