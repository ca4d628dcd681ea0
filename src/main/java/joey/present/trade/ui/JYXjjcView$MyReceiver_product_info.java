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
			activity.defaultLot=BuyPriceConfig.defaultLot;
			activity.maxLot=BuyPriceConfig.maxLot;
			activity.minLot=BuyPriceConfig.minLot;
			activity.lotStep=BuyPriceConfig.lotStep;
			activity.rangeValue=BuyPriceConfig.rangeValue;
			activity.marginValue=BuyPriceConfig.marginValue;
		}
		else if("023".equals(activity.priceCode)){
			activity.defaultLot=PriceLimitsOther.defaultLot;
			activity.maxLot=PriceLimitsOther.maxLot;
			activity.minLot=PriceLimitsOther.minLot;
			activity.lotStep=PriceLimitsOther.lotStep;
			activity.marginValue=PriceLimitsOther.marginValue;
			activity.rangeValue=PriceLimitsOther.rangeValue;
		}
	}

}
