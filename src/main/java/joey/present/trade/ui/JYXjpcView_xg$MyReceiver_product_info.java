/*
 * Reloads the contract price limits into the owning view whenever a product-info broadcast
 * arrives, so the values set in onCreate follow later changes to the shared config classes. The
 * view's priceCode decides which class is read. The last step writes the new minimum price step
 * into the cancel label.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

/*
 * 获取合约限价
 */
public class JYXjpcView_xg$MyReceiver_product_info extends BroadcastReceiver {

    final JYXjpcView_xg orderView;

    public JYXjpcView_xg$MyReceiver_product_info(JYXjpcView_xg d) {
        super();
    	orderView = d;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	orderView.appLogger.log();
        // A priceCode other than "0" or "1" leaves every limit field unchanged, but the label
        // below is still rewritten.
        if ("0".equals(orderView.priceCode)) {
        	orderView.stopLossMax = BuyPriceConfig.stopLossMax;//停损上限
        	orderView.stopLossMin = BuyPriceConfig.stopLossMin;//停损下限
        	// Needs lot to be a parseable number. A null or non-numeric lot throws here and stops
        	// the rest of the update.
        	orderView.priceValue = Float.parseFloat(orderView.lot);
        	orderView.fee = BuyPriceConfig.fee;//手续费
        	orderView.maxChange = BuyPriceConfig.maxChange;//最大变动
        	orderView.minPriceStep = BuyPriceConfig.minPriceStep;//最小变动价差
        	orderView.lossPoints = BuyPriceConfig.limitSpread;//亏损点数
        	orderView.profitPoints = BuyPriceConfig.maxRange;//赢利点数
        } else if ("1".equals(orderView.priceCode)) {
        	orderView.stopLossMax = PriceLimitsOther.stopLossMax;//停损上限
        	orderView.stopLossMin = PriceLimitsOther.stopLossMin;//停损下限
        	orderView.priceValue = Float.parseFloat(orderView.lot);
        	orderView.fee = PriceLimitsOther.fee;//手续费
        	orderView.maxChange = PriceLimitsOther.maxChange;//最大变动
        	orderView.minPriceStep = PriceLimitsOther.minPriceStep;//最小价位变动
        	orderView.lossPoints = PriceLimitsOther.limitSpread;//亏损点数
        	orderView.profitPoints = PriceLimitsOther.maxRange;//赢利点数
        }
        orderView.cancelLabelView.setText(orderView.minPriceStep + ")");
    }
}
