/*
 * Click handler for a trade-start dialog: it opens JYXjjcView for the quote currently selected in
 * the market list and then closes the dialog. The quote entry is looked up in
 * owner.centerView.displayedQuotes by owner.tradeType. Its Code, Buy, Sell and Name values become
 * intent extras, together with the user name and owner.priceText as the direction.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class TradeStartClickListener implements View.OnClickListener {
    final MarketItemClickListener owner;
    private final Dialog dialog;

    TradeStartClickListener(MarketItemClickListener marketItemClickListener, Dialog dialog) {
        this.owner = marketItemClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.centerView, JYXjjcView.class);
        intent.putExtra("username", owner.centerView.userName);
        String usernameLog = "put username" + owner.centerView.userName;
        owner.centerView.logger.note();
        // Each quote value is cast to String, so the entry must hold Strings (or null) under Code,
        // Buy, Sell and Name. The entry is looked up again for every extra.
        intent.putExtra("pricecode", (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Code"));
        String priceCodeLog = "put pricecode" + (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Code");
        owner.centerView.logger.note();
        // buyorsold is filled from owner.priceText rather than from the quote entry.
        intent.putExtra("buyorsold", owner.priceText);
        String buyOrSoldLog = "put buyorsold" + owner.priceText;
        owner.centerView.logger.note();
        intent.putExtra("nowpriceBUY", (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Buy"));
        String buyPriceLog = "put nowpriceBUY" + (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Buy");
        owner.centerView.logger.note();
        intent.putExtra("nowpriceSELL", (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Sell"));
        String sellPriceLog = "put nowpriceSELL" + (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Sell");
        owner.centerView.logger.note();
        intent.putExtra("pricename", (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Name"));
        String priceNameLog = "put pricename" + (String) owner.centerView.displayedQuotes.get(owner.tradeType).get("Name");
        owner.centerView.logger.note();
        owner.centerView.startActivity(intent);
        dialog.dismiss();
    }
}
