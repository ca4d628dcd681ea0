/*
 * Reloads the owner's lot bounds and price offsets when a Product_info broadcast arrives, then
 * asks the owner's UI handler to redraw. The owner's priceCode picks the source: "022" reads
 * BuyPriceConfig, "023" reads PriceLimitsOther, and any other code keeps the previous values. The
 * posted message carries total=104 plus the current openPriceText text under "change".
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JjwtkcView$MyReceiver_product_info extends BroadcastReceiver {
	final JjwtkcView owner;

	public JjwtkcView$MyReceiver_product_info(JjwtkcView owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.appLogger.log();
		if ("022".equals(owner.priceCode)) {
			// This is the same selection onCreate makes; defaultLot and minVolume both take
			// minLot, and the two copies must change together.
			owner.defaultLot = BuyPriceConfig.minLot;
			owner.unitValue = BuyPriceConfig.unitLot;
			owner.maxVolume = BuyPriceConfig.maxLot;
			owner.minVolume = BuyPriceConfig.minLot;
			owner.stopPointGap = BuyPriceConfig.triggerSpread;
			owner.limitPointGap = BuyPriceConfig.limitSpread;
			owner.closeSpread = BuyPriceConfig.maxRange;
			owner.spreadStep = BuyPriceConfig.orderSpread;
		} else if ("023".equals(owner.priceCode)) {
			owner.defaultLot = PriceLimitsOther.minLot;
			owner.unitValue = PriceLimitsOther.unitLot;
			owner.maxVolume = PriceLimitsOther.maxLot;
			owner.minVolume = PriceLimitsOther.minLot;
			owner.stopPointGap = PriceLimitsOther.triggerSpread;
			owner.limitPointGap = PriceLimitsOther.limitSpread;
			owner.closeSpread = PriceLimitsOther.maxRange;
			owner.spreadStep = PriceLimitsOther.orderSpread;
		}

		final Message uiMsg = owner.uiHandler.obtainMessage();
		final Bundle detail = new Bundle();
		detail.putInt("total", 104);
		detail.putString("change", owner.openPriceText.getText().toString());
		uiMsg.setData(detail);
		owner.uiHandler.sendMessage(uiMsg);

	}
}
