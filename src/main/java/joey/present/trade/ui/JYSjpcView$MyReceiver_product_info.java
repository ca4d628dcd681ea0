/*
 * Reloads the owning JYSjpcView's six limit fields when the Product_info broadcast arrives: code
 * "022" copies them from BuyPriceConfig and "023" from PriceLimitsOther. It then rewrites the
 * range label and the range input from those fields, so the screen follows values that may have
 * changed since onCreate copied them.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYSjpcView$MyReceiver_product_info extends BroadcastReceiver {
	
	public JYSjpcView$MyReceiver_product_info(JYSjpcView activity) {
		this.view = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		view.appState.log();
		
		if ("022".equals(view.priceCode)) {
			view.upperBound = BuyPriceConfig.upperBound;
			view.lowerBound = BuyPriceConfig.unitLot;
			view.centerValue = BuyPriceConfig.maxLot;
			view.highLimit = BuyPriceConfig.minLot;
			view.lowLimit = BuyPriceConfig.defMpRange;
			view.lowLimitDisplay = BuyPriceConfig.maxMpRange;
		} else if ("023".equals(view.priceCode)) {
			view.upperBound = PriceLimitsOther.upperBound;
			view.lowerBound = PriceLimitsOther.unitLot;
			view.centerValue = PriceLimitsOther.maxLot;
			view.highLimit = PriceLimitsOther.minLot;
			view.lowLimit = PriceLimitsOther.defMpRange;
			view.lowLimitDisplay = PriceLimitsOther.maxMpRange;
		}
		// For any other code the fields keep their old values, but both views are still rewritten.
		// With lowLimitDisplay at 2.5 the label reads "2.50)".
		view.rangeText.setText((new StringBuilder(
				String.valueOf(view.priceFormat.format(view.lowLimitDisplay))))
				.append(")").toString());
		view.rangeEdit.setText((new StringBuilder(String.valueOf(view.priceFormat
				.format(view.lowLimit)))).toString());
	}
	
	final JYSjpcView view;
	
}
