/*
 * Refreshes the activity's spread limits when a product-info broadcast arrives, then asks the UI
 * handler to redraw. It copies eight values from BuyPriceConfig for priceCode "0" or from
 * PriceLimitsOther for "1", the same mapping onCreate uses, and posts a message whose "total" is
 * 104 with the current limit-price text under "change".
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JjwtkcView_xg$MyReceiver_product_info extends BroadcastReceiver
{
    final JjwtkcView_xg activity;

    @Override
    public void onReceive(Context ctx, Intent it)
    {
        activity.logger.log();
        // Any other priceCode keeps whatever spreads the activity already holds, so the message is
        // still sent with the old limits.
        if("0".equals(activity.priceCode))
        {
            activity.marketSpread = BuyPriceConfig.marketSpread;
            activity.marketSpreadLow = BuyPriceConfig.marketSpreadLow;
            activity.marketSpreadHigh = BuyPriceConfig.marketSpreadHigh;
            activity.marketSpreadAlt = BuyPriceConfig.marketSpreadAlt;
            activity.stopSpreadValue = BuyPriceConfig.triggerSpread;
            activity.limitSpread = BuyPriceConfig.limitSpread;
            activity.stopSpread = BuyPriceConfig.maxRange;
            activity.limitMinSpread = BuyPriceConfig.orderSpread;
        } else
        if("1".equals(activity.priceCode))
        {
            activity.marketSpread = PriceLimitsOther.marketSpread;
            activity.marketSpreadLow = PriceLimitsOther.marketSpreadLow;
            activity.marketSpreadHigh = PriceLimitsOther.marketSpreadHigh;
            activity.marketSpreadAlt = PriceLimitsOther.marketSpreadAlt;
            activity.stopSpreadValue = PriceLimitsOther.triggerSpread;
            activity.limitSpread = PriceLimitsOther.limitSpread;
            activity.stopSpread = PriceLimitsOther.maxRange;
            activity.limitMinSpread = PriceLimitsOther.orderSpread;
        }
        // The spread fields are written before the message is posted, so when the handler runs
        // later it finds the updated values.
        Message m = activity.uiHandler.obtainMessage();
        Bundle bun = new Bundle();
        bun.putInt("total", 104);
        bun.putString("change", activity.nowPriceText.getText().toString());
        m.setData(bun);
        activity.uiHandler.sendMessage(m);
    }

    public JjwtkcView_xg$MyReceiver_product_info(JjwtkcView_xg orderModifyActivity)
    {
        super();
        activity = orderModifyActivity;
    }
}
