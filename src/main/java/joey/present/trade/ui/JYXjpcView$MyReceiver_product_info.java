/*
 * Refreshes the view's trading limits when a product-info broadcast arrives; the intent's contents
 * are ignored, and the values are re-read from the static BuyPriceConfig fields for price code
 * "022" or PriceLimitsOther for "023", repeating the assignments onCreate makes.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

/**
 * 根据 价格品种汇总获得 点差、保证金费率、最高和最低范围
 */
public class JYXjpcView$MyReceiver_product_info extends BroadcastReceiver {
	
	final JYXjpcView outer;

	public JYXjpcView$MyReceiver_product_info(JYXjpcView outer) {
		this.outer = outer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		outer.logger.flush();
		
		// Any other price code leaves every field unchanged; in both branches lotValue is
		// re-parsed from the view's lot string, which throws if that string is null or not
		// numeric.
		if ("022".equals(outer.priceCode)) {
			outer. maxLot = BuyPriceConfig.maxLot;
			outer. lotStep = BuyPriceConfig.unitLot;
			outer. lotValue = Float.parseFloat(outer.lot);
			outer. marginRate = BuyPriceConfig.minLot;
			outer. marginRatio = BuyPriceConfig.marginRatio;
			outer. commission = BuyPriceConfig.commission;

			outer. spread = BuyPriceConfig.limitSpread;
			outer. spreadBuy = BuyPriceConfig.maxRange;
		} else if ("023".equals(outer.priceCode)) {
			outer. maxLot = PriceLimitsOther.maxLot;
			outer. lotStep = PriceLimitsOther.unitLot;
			outer. lotValue = Float.parseFloat(outer.lot);
			outer. marginRate = PriceLimitsOther.minLot;
			outer. marginRatio = PriceLimitsOther.marginRatio;
			outer. commission = PriceLimitsOther.commission;
			outer. spread = PriceLimitsOther.limitSpread;
			outer. spreadBuy = PriceLimitsOther.maxRange;
		}
	}
}
