/*
 * Reacts to the product-info broadcast by refreshing the shared AppLogger session and reloading
 * the activity's lot limits, spread and range from the config class that matches its product code.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYTsjcView$MyReceiver_product_info extends BroadcastReceiver {
	final JYTsjcView owner;
	
	public JYTsjcView$MyReceiver_product_info(JYTsjcView owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.sessionManager.refresh();
		// Only product codes 022 and 023 are handled; any other code keeps the previous values. As
		// in onCreate, the default lot is set to the minimum lot.
		if("022".equals(owner.priceCode)){
			 owner.defaultLot = BuyPriceConfig.minLot;
			 owner.lotStep = BuyPriceConfig.unitLot;
			 owner.maxLot = BuyPriceConfig.maxLot;
			 owner.minLot = BuyPriceConfig.minLot;
			 owner.spreadValue = BuyPriceConfig.triggerSpread;
			 owner.rangeValue = BuyPriceConfig.maxRange;
		 }else if("023".equals(owner.priceCode)){
			 owner.defaultLot = PriceLimitsOther.minLot;
			 owner.lotStep = PriceLimitsOther.unitLot;
			 owner.maxLot = PriceLimitsOther.maxLot;
			 owner.minLot = PriceLimitsOther.minLot;
			 owner.spreadValue = PriceLimitsOther.triggerSpread;
			 owner.rangeValue = PriceLimitsOther.maxRange;
		 }
	}
}
