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
			this.activity.defaultLot = BuyPriceConfig.defaultLot;
			this.activity.minLot = BuyPriceConfig.minLot;
			this.activity.maxLot = BuyPriceConfig.maxLot;
			this.activity.maxStep = BuyPriceConfig.maxStep;
			this.activity.spreadTs = BuyPriceConfig.spreadTs;
			this.activity.spreadXj = BuyPriceConfig.spreadXj;
			this.activity.rangeValue = BuyPriceConfig.rangeValue;
		} else if ("023".equals(this.activity.priceCode)) {
			this.activity.defaultLot = PriceLimitsOther.defaultLot;
			this.activity.minLot = PriceLimitsOther.minLot;
			this.activity.maxLot = PriceLimitsOther.maxLot;
			this.activity.maxStep = PriceLimitsOther.maxStep;
			this.activity.spreadTs = PriceLimitsOther.spreadTs;
			this.activity.spreadXj = PriceLimitsOther.spreadXj;
			this.activity.rangeValue = PriceLimitsOther.rangeValue;
		}
	}
}
