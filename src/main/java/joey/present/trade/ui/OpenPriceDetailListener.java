package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * Opens JYSjjcView (market order) for the quote chosen in the market list, then closes the picker
 * dialog.
 */
final class OpenPriceDetailListener implements View.OnClickListener {
    final MarketItemClickListener owner;
    private final Dialog dialog;

    OpenPriceDetailListener(MarketItemClickListener marketItemClickListener, Dialog dialog) {
        this.owner = marketItemClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The Code, Buy, Sell and Name values are cast to String; any other value type throws
        // ClassCastException.
        Map quote = (Map) owner.centerView.displayedQuotes.get(owner.tradeType);
        Intent intent = new Intent(owner.centerView, JYSjjcView.class);
        intent.putExtra("username", owner.centerView.userName);
        intent.putExtra("pricecode", (String) quote.get("Code"));
        // priceText is the buy/sell flag ("0" or "1"), not a price.
        intent.putExtra("buyorsold", owner.priceText);
        intent.putExtra("nowpriceBUY", (String) quote.get("Buy"));
        intent.putExtra("nowpriceSELL", (String) quote.get("Sell"));
        intent.putExtra("pricename", (String) quote.get("Name"));
        owner.centerView.startActivity(intent);
        // Dismissed after startActivity, so the picker stays open if building the intent throws.
        dialog.dismiss();
    }
}
