/*
 * Opens the JjwtkcView trade screen for the quote the user chose, then closes the chooser dialog.
 * It reads the quote map at owner.tradeType in the center view's displayedQuotes. It copies that
 * map's "Code", "Buy", "Sell" and "Name" values into extras, with the user name and
 * owner.priceText as "buyorsold". A log call follows each put.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import joey.present.util.AppLogger;

final class PriceDetailClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final MarketItemClickListener owner;
	/**
	 * 买卖点击事件
	 * */
	PriceDetailClickListener(MarketItemClickListener paramMktCenterClickListener, Dialog paramDialog) {
		this.owner = paramMktCenterClickListener;
		dialog = paramDialog;
	}	

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(owner.centerView, JjwtkcView.class);
		localIntent.putExtra("username", owner.centerView.userName);
		AppLogger localAppLogger = owner.centerView.logger;
		String str = "put username " + owner.centerView.userName;
		AppLogger.log();
		// Every field comes from the same entry, the element at owner.tradeType cast to a Map, so
		// tradeType must point at the quote the dialog was opened for.
		localIntent.putExtra("pricecode", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Code"));
		localAppLogger = owner.centerView.logger;
		str = "put pricecode " + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Code");
		AppLogger.log();
		// priceText is passed unchanged as "buyorsold".
		localIntent.putExtra("buyorsold", owner.priceText);
		localAppLogger = owner.centerView.logger;
		str = "put buyorsold " + owner.priceText;
		AppLogger.log();
		localIntent.putExtra("nowpriceBUY", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Buy"));
		localAppLogger = owner.centerView.logger;
		str = "put nowpriceBUY " + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Buy");
		AppLogger.log();
		localIntent.putExtra("nowpriceSELL", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Sell"));
		localAppLogger = owner.centerView.logger;
		str = "put nowpriceSELL " + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Sell");
		AppLogger.log();
		localIntent.putExtra("pricename", (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Name"));
		localAppLogger = owner.centerView.logger;
		str = "put pricename " + (String) ((Map) owner.centerView.displayedQuotes.get(owner.tradeType)).get("Name");
		AppLogger.log();

		// The dialog is dismissed only after startActivity returns, so a failure here leaves it
		// open.
		owner.centerView.startActivity(localIntent);
		dialog.dismiss();
	}
}
