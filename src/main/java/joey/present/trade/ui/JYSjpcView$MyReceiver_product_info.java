package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.product.PriceLimitsGold;
import joey.present.jy.product.PriceLimitsOther;

public class JYSjpcView$MyReceiver_product_info extends BroadcastReceiver {
	
	public JYSjpcView$MyReceiver_product_info(JYSjpcView activity) {
		this.view = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		view.appState.log();
		
		if ("022".equals(view.priceCode)) {
			view.upperBound = PriceLimitsGold.upperBound;
			view.lowerBound = PriceLimitsGold.lowerBound;
			view.centerValue = PriceLimitsGold.centerValue;
			view.highLimit = PriceLimitsGold.highLimit;
			view.lowLimit = PriceLimitsGold.lowLimit;
			view.lowLimitDisplay = PriceLimitsGold.lowLimitDisplay;
		} else if ("023".equals(view.priceCode)) {
			view.upperBound = PriceLimitsOther.upperBound;
			view.lowerBound = PriceLimitsOther.lowerBound;
			view.centerValue = PriceLimitsOther.centerValue;
			view.highLimit = PriceLimitsOther.highLimit;
			view.lowLimit = PriceLimitsOther.lowLimit;
			view.lowLimitDisplay = PriceLimitsOther.lowLimitDisplay;
		}
		view.rangeText.setText((new StringBuilder(
				String.valueOf(view.priceFormat.format(view.lowLimitDisplay))))
				.append(")").toString());
		view.rangeEdit.setText((new StringBuilder(String.valueOf(view.priceFormat
				.format(view.lowLimit)))).toString());
	}
	
	final JYSjpcView view;
	
}
