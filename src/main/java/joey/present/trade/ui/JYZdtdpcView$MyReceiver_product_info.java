/*
 * Reloads the activity's trading parameters when a product-info broadcast arrives, so config
 * values reach a close-out screen that is already open. It first refreshes the shared session
 * manager. It then copies the eight values from BuyPriceConfig for price code "022" or from
 * PriceLimitsOther for "023". Any other code leaves the fields as they were.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYZdtdpcView$MyReceiver_product_info extends BroadcastReceiver {
    final JYZdtdpcView activity;

    public JYZdtdpcView$MyReceiver_product_info(JYZdtdpcView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.sessionManager.refresh();

        // 根据产品代码重新读取交易参数
        if ("022".equals(activity.priceCode)) {
            activity.baseVolume = BuyPriceConfig.baseVolume;
            activity.stepSize = BuyPriceConfig.unitLot;
            // lotSize comes from the launch-time lotText rather than the edit box's current text;
            // lotText must hold a parseable number or Float.parseFloat throws.
            activity.lotSize = Float.parseFloat(activity.lotText);
            activity.rangeLimit = BuyPriceConfig.minLot;
            activity.spreadBuy = BuyPriceConfig.triggerSpread;
            activity.spreadSell = BuyPriceConfig.limitSpread;
            activity.marginRate = BuyPriceConfig.marginRate;
            activity.spreadLimit = BuyPriceConfig.maxRange;
        } else if ("023".equals(activity.priceCode)) {
            activity.baseVolume = PriceLimitsOther.baseVolume;
            activity.stepSize = PriceLimitsOther.unitLot;
            activity.lotSize = Float.parseFloat(activity.lotText);
            activity.rangeLimit = PriceLimitsOther.minLot;
            activity.spreadBuy = PriceLimitsOther.triggerSpread;
            activity.spreadSell = PriceLimitsOther.limitSpread;
            activity.marginRate = PriceLimitsOther.marginRate;
            activity.spreadLimit = PriceLimitsOther.maxRange;
        }
    }
}
