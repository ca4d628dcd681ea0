/*
 * Handles the product-info broadcast. It reloads the lot and range limits for the screen's current
 * product code from the matching config class, then rewrites the range label and the range input
 * from them. An unknown product code keeps the previous limits but still refreshes both fields.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.util.AppLogger;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYSjjcView$MyReceiver_product_info extends BroadcastReceiver {

    final JYSjjcView view;

    public JYSjjcView$MyReceiver_product_info(JYSjjcView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger sessionmanager = view.sessionManager;
        AppLogger.flush();

        // This is the same selection as onCreate: "022" reads BuyPriceConfig and "023" reads
        // PriceLimitsOther.
        if ("022".equals(view.priceCode)) {
            view.defaultLot = BuyPriceConfig.minLot;
            view.lotStep = BuyPriceConfig.unitLot;
            view.maxLot = BuyPriceConfig.maxLot;
            view.minLot = BuyPriceConfig.minLot;
            view.defaultRange = BuyPriceConfig.defMpRange;
            view.maxLotLimit = BuyPriceConfig.maxMpRange;
            view.lowerLimit = BuyPriceConfig.lowerLimit;
            view.upperLimit = BuyPriceConfig.upperLimit;
        } else if ("023".equals(view.priceCode)) {
            view.defaultLot = PriceLimitsOther.minLot;
            view.lotStep = PriceLimitsOther.unitLot;
            view.maxLot = PriceLimitsOther.maxLot;
            view.minLot = PriceLimitsOther.minLot;
            view.defaultRange = PriceLimitsOther.defMpRange;
            view.maxLotLimit = PriceLimitsOther.maxMpRange;
            view.lowerLimit = PriceLimitsOther.lowerLimit;
            view.upperLimit = PriceLimitsOther.upperLimit;
        }

        // The label shows maxLotLimit with two decimals and a trailing ")", e.g. 10 becomes
        // "10.00)".
        view.rangeLabel.setText((new StringBuilder(String
                .valueOf(view.priceFormat.format(view.maxLotLimit)))).append(")").toString());
        // This overwrites whatever range the user had typed with the product's default range.
        view.rangeInput.setText((new StringBuilder(String
                .valueOf(view.priceFormat.format(view.defaultRange)))).toString());
    }
}
