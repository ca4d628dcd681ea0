/*
 * Click handler that opens the JYZddtjcView screen for the quote chosen through the owner
 * MarketItemClickListener. It reads the quote map at owner.tradeType in the centre view's
 * displayedQuotes. It copies that map's Code, Buy, Sell and Name values, the user name and
 * owner.priceText into Intent extras. It then starts the activity from the centre view and closes
 * the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import joey.present.util.AppLogger;

final class OpenDetailClickListener implements View.OnClickListener {

    final MarketItemClickListener owner;

    // dialog closed once the detail page is opened
    private final Dialog dialog;

    OpenDetailClickListener(MarketItemClickListener target, Dialog callingDialog) {
        owner = target;
        dialog = callingDialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.centerView, JYZddtjcView.class);

        intent.putExtra("username", owner.centerView.userName);
        String userNameLog = "put username " + owner.centerView.userName;
        AppLogger.log();
        // Each extra looks the quote map up again and casts the value to String, so a non-String
        // value under that key would throw ClassCastException.
        intent.putExtra("pricecode", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Code"));
        String priceCodeLog = "put pricecode "
                + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Code");
        AppLogger.log();
        // buyorsold carries owner.priceText as it is, not a value taken from the quote map.
        intent.putExtra("buyorsold", owner.priceText);
        String buyOrSoldLog = "put buyorsold " + owner.priceText;
        AppLogger.log();
        intent.putExtra("nowpriceBUY", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Buy"));
        String buyPriceLog = "put nowpriceBUY "
                + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Buy");
        AppLogger.log();
        intent.putExtra("nowpriceSELL", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Sell"));
        String sellPriceLog = "put nowpriceSELL "
                + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Sell");
        AppLogger.log();
        intent.putExtra("pricename", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Name"));
        String priceNameLog = "put pricename "
                + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Name");
        AppLogger.log();
        // owner.centerView builds the Intent and starts it, and the dialog is dismissed only after
        // startActivity returns.
        owner.centerView.startActivity(intent);
        dialog.dismiss();
    }
}
