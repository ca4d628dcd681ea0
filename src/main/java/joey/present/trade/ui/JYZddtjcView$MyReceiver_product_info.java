/*
 * Reloads the activity's lot limits, spreads and range from static config whenever a product-info
 * broadcast arrives, using the same field mapping as onCreate. Code "022" reads BuyPriceConfig and
 * "023" reads PriceLimitsOther. Any other code leaves every field unchanged. Only the fields
 * change here; the price and lot texts already on screen are not recomputed.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYZddtjcView$MyReceiver_product_info extends BroadcastReceiver {

	final JYZddtjcView activity;

	public JYZddtjcView$MyReceiver_product_info(JYZddtjcView activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.session.record();
		if ("022".equals(this.activity.priceCode)) {
			// Both defaultLot and maxStep take the config's minLot, while the activity's minLot
			// takes unitLot; keep this mapping identical to onCreate.
			this.activity.defaultLot = BuyPriceConfig.minLot;
			this.activity.minLot = BuyPriceConfig.unitLot;
			this.activity.maxLot = BuyPriceConfig.maxLot;
			this.activity.maxStep = BuyPriceConfig.minLot;
			this.activity.spreadTs = BuyPriceConfig.triggerSpread;
			this.activity.spreadXj = BuyPriceConfig.limitSpread;
			this.activity.rangeValue = BuyPriceConfig.maxRange;
		} else if ("023".equals(this.activity.priceCode)) {
			this.activity.defaultLot = PriceLimitsOther.minLot;
			this.activity.minLot = PriceLimitsOther.unitLot;
			this.activity.maxLot = PriceLimitsOther.maxLot;
			this.activity.maxStep = PriceLimitsOther.minLot;
			this.activity.spreadTs = PriceLimitsOther.triggerSpread;
			this.activity.spreadXj = PriceLimitsOther.limitSpread;
			this.activity.rangeValue = PriceLimitsOther.maxRange;
		}
	}
}
