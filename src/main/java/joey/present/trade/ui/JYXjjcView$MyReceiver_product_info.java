/*
 * Reloads the trade limits each time a product-info broadcast arrives. It first re-initializes the
 * shared session. It then copies the default lot, lot step, lot bounds, range and spread from one
 * of two static config classes, picked by the activity's priceCode. This is the same mapping that
 * onCreate applies. For any other code the activity's values stay as they were, and defaultLot
 * always starts at the minimum lot.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYXjjcView$MyReceiver_product_info extends BroadcastReceiver {

	final JYXjjcView activity;
	
	public JYXjjcView$MyReceiver_product_info(JYXjjcView view)
	{
		super();
		activity = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		activity.tradeSession.initialize();
		if("022".equals(activity.priceCode)){
			activity.defaultLot=BuyPriceConfig.minLot;
			activity.unitLot=BuyPriceConfig.unitLot;
			activity.maxLot=BuyPriceConfig.maxLot;
			activity.minLot=BuyPriceConfig.minLot;
			activity.rangeValue=BuyPriceConfig.maxRange;
			activity.marginValue=BuyPriceConfig.limitSpread;
		}
		else if("023".equals(activity.priceCode)){
			activity.defaultLot=PriceLimitsOther.minLot;
			activity.unitLot=PriceLimitsOther.unitLot;
			activity.maxLot=PriceLimitsOther.maxLot;
			activity.minLot=PriceLimitsOther.minLot;
			activity.marginValue=PriceLimitsOther.limitSpread;
			activity.rangeValue=PriceLimitsOther.maxRange;
		}
	}

}
