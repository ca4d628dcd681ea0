/*
 * Opens JYTsjcView for the quote the user picked. The quote map at parent.tradeType in
 * centerView.displayedQuotes supplies its Code, Buy, Sell and Name values, which go out as intent
 * extras together with the user name and parent.priceText; the activity is then started from
 * centerView and the dialog closed.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import joey.present.util.AppLogger;

final class TradeIntentClickListener implements View.OnClickListener
{
    final MarketItemClickListener parent;
    private final Dialog d;

    TradeIntentClickListener(MarketItemClickListener parent, Dialog d)
    {
        this.parent = parent;
        this.d = d;
    }

    @Override
    public void onClick(View v)
    {
        // 以下是Intent方式启动
        Intent intent = new Intent(this.parent.centerView,
                                   JYTsjcView.class);
        intent.putExtra("username", this.parent.centerView.userName);
        String logText = "put username " +
                         this.parent.centerView.userName;
        AppLogger.log();


        // displayedQuotes.get(tradeType) must return a Map whose values are Strings; a missing
        // entry gives a NullPointerException here and a non-String value a ClassCastException, so
        // the activity is never started.
        intent.putExtra("pricecode", (String)((Map)this.parent.centerView.displayedQuotes.
                        get(this.parent.tradeType)).get("Code"));
        logText = "put pricecode " +
                  (String)((Map)this.parent.centerView.displayedQuotes.
                  get(this.parent.tradeType)).get("Code");
        AppLogger.log();

        // Extras are matched by key name on the receiving side, so a key such as buyorsold cannot
        // be renamed here alone.
        intent.putExtra("buyorsold", this.parent.priceText);
        logText = "put buyorsold " +
                  this.parent.priceText;
        AppLogger.log();

        
        intent.putExtra("nowpriceBUY", (String)((Map)this.parent.centerView.displayedQuotes.
                        get(this.parent.tradeType)).get("Buy"));
        logText = "put nowpriceBUY " +
                  (String)((Map)this.parent.centerView.displayedQuotes.
                  get(this.parent.tradeType)).get("Buy");
        AppLogger.log();


        intent.putExtra("nowpriceSELL", (String)((Map)this.parent.centerView.displayedQuotes.
                        get(this.parent.tradeType)).get("Sell"));
        logText = "put nowpriceSELL " +
                  (String)((Map)this.parent.centerView.displayedQuotes.
                  get(this.parent.tradeType)).get("Sell");
        AppLogger.log();


        intent.putExtra("pricename", (String)((Map)this.parent.centerView.displayedQuotes.
                        get(this.parent.tradeType)).get("Name"));
        logText = "put pricename " +
                  (String)((Map)this.parent.centerView.displayedQuotes.
                  get(this.parent.tradeType)).get("Name");
        AppLogger.log();


        this.parent.centerView.startActivity(intent);
        // The dialog is closed only after startActivity has been called.
        this.d.dismiss();
    }
}
