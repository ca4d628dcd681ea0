/*
 * Reloads the activity's nine price-limit fields whenever a product-info broadcast arrives, using
 * the same source choice as onCreate: BuyPriceConfig for priceCode "0", PriceLimitsOther for "1".
 * For any other code the fields keep their values. Only the fields change; the limit labels
 * computed in onCreate are not recalculated here. Afterwards profitView is set to sellStopF
 * followed by ")".
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

/**
 * 品种信息更新广播接收者<br/>
 * 重新读取价格限制参数
 */
public class JYZdtdpcView_xg$MyReceiver_product_info extends BroadcastReceiver {
    final JYZdtdpcView_xg activity;

    public JYZdtdpcView_xg$MyReceiver_product_info(JYZdtdpcView_xg activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.logger.log();
        // lot is parsed again from lotText in both branches, so lotText must hold a number such as
        // "1" or "0.5", or Float.parseFloat throws.
        if ("0".equals(activity.priceCode)) {
            activity.buyLimitA = BuyPriceConfig.buyLimit;
            activity.stopLossB = BuyPriceConfig.stopLoss;
            activity.lot = Float.parseFloat(activity.lotText);    // 手数
            activity.sellLimitD = BuyPriceConfig.sellLimit;
            activity.buyStopE = BuyPriceConfig.buyStop;
            activity.sellStopF = BuyPriceConfig.sellStop;
            activity.spreadH = BuyPriceConfig.limitSpread;
            activity.spreadI = BuyPriceConfig.maxRange;
            activity.spreadG = BuyPriceConfig.triggerSpread;
        } else if ("1".equals(activity.priceCode)) {
            activity.buyLimitA = PriceLimitsOther.buyLimit;
            activity.stopLossB = PriceLimitsOther.stopLoss;
            activity.lot = Float.parseFloat(activity.lotText);    // 手数
            activity.sellLimitD = PriceLimitsOther.sellLimit;
            activity.buyStopE = PriceLimitsOther.buyStop;
            activity.sellStopF = PriceLimitsOther.sellStop;
            activity.spreadH = PriceLimitsOther.limitSpread;
            activity.spreadI = PriceLimitsOther.maxRange;
            activity.spreadG = PriceLimitsOther.triggerSpread;
        }
        // This runs for every priceCode, so with an unknown code it shows the old sellStopF, for
        // example "0.0)" if none was ever loaded.
        activity.profitView.setText(activity.sellStopF + ")");
    }
}
