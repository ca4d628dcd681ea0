package joey.present.trade.ui;

import android.os.Handler;

import java.net.DatagramSocket;

/**
 * JYZdtdpcView's quote receiver, while the view is ready. Both price sets of the view follow the
 * quote: nowPrice* (the price inputs) and ldj/ldy*Price (the colours).
 */
final class ReceiveThread3 extends QuoteDatagramThread {
    final JYZdtdpcView view;

    ReceiveThread3(JYZdtdpcView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    boolean running() {
        return view.ready;
    }

    DatagramSocket socket() {
        return view.udpSocket;
    }

    void store(String text) {
        // dataService is replaced even when parse returns null. The prices then keep their last
        // values.
        view.dataService = view.networkUtil.parse(text, null);
        if (view.dataService == null) return;
        if ("022".equals(view.dataService.getCode())) {
            // The chained assignment keeps each price input equal to its colour price after every
            // quote. Any other code changes neither.
            view.nowPriceLdjBuy = view.ldjBuyPrice = view.dataService.getBuyPrice();
            view.nowPriceLdjSell = view.ldjSellPrice = view.dataService.getSellPrice();
        } else if ("023".equals(view.dataService.getCode())) {
            view.nowPriceLdyBuy = view.ldyBuyPrice = view.dataService.getBuyPrice();
            view.nowPriceLdySell = view.ldySellPrice = view.dataService.getSellPrice();
        }
    }
}
