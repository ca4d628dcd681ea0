/*
 * Stores the product list from a Product_info broadcast on the activity. It copies every field of
 * the product with code "022" into static fields of BuyPriceConfig, and of the one with code "023"
 * into PriceLimitsOther. Other products stay in productList but are not copied. Afterwards two
 * messages are posted to the activity's UI handler, with "total" 4 and then 99.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.Map;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYwtmxview$MyReceiver_product_info extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver_product_info(JYwtmxview activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.logger.trace();

    Bundle bundle = intent.getExtras();
    // The broadcast must carry a "list" extra; the old productList is replaced, not merged.
    activity.productList = bundle.getParcelableArrayList("list");

    // Each entry is checked. If two entries share code "022", the later one's values overwrite the
    // earlier ones, so the last match wins.
    for (int j = 0; j < activity.productList.size(); j++) {
      Map map = (Map) activity.productList.get(j);

      // 产品 022 的参数
      if ("022".equals((String) map.get("prdcode"))) {
        // The casts need exact boxed types: prdid, classid, tradestatus and lisize as Byte,
        // tradeunit as Integer, prdcode and currency as String, the rest as Float. A Double in the
        // map would throw ClassCastException.
        BuyPriceConfig.prdId = (Byte) map.get("prdid"); // 产品ID
        BuyPriceConfig.classId = (Byte) map.get("classid");
        BuyPriceConfig.prdCode = (String) map.get("prdcode"); // 产品代码
        BuyPriceConfig.currency = (String) map.get("currency"); // 币种
        BuyPriceConfig.tradeStatus = (Byte) map.get("tradestatus"); // 交易状态
        BuyPriceConfig.tradeUnit = (Integer) map.get("tradeunit");
        BuyPriceConfig.chargeRatio = (Float) map.get("chargeratio");
        BuyPriceConfig.buySpread = (Float) map.get("buyspread");
        BuyPriceConfig.sellSpread = (Float) map.get("sellspread");
        BuyPriceConfig.newSpread = (Float) map.get("newspread"); // 新单点差
        BuyPriceConfig.triggerSpread = (Float) map.get("triggerspread");
        BuyPriceConfig.limitSpread = (Float) map.get("limitspread"); // 限价单点差
        BuyPriceConfig.orderSpread = (Float) map.get("orderspread");
        BuyPriceConfig.maxRange = (Float) map.get("maxrange");
        BuyPriceConfig.defMpRange = (Float) map.get("defmprange");
        BuyPriceConfig.maxMpRange = (Float) map.get("maxmprange");
        BuyPriceConfig.maxLot = (Float) map.get("maxlot"); // 最大单笔交易量
        BuyPriceConfig.minLot = (Float) map.get("minlot"); // 最小单笔交易量
        BuyPriceConfig.unitLot = (Float) map.get("unitlot"); // 交易量递进单位
        BuyPriceConfig.buyInterest = (Float) map.get("buyinterest"); // 买入利息
        BuyPriceConfig.sellInterest = (Float) map.get("sellinterest"); // 卖出利息
        BuyPriceConfig.iniMargin = (Float) map.get("inimargin"); // 初始保证金比率
        BuyPriceConfig.weekendMargin = (Float) map.get("weekendmargin");
        BuyPriceConfig.holidayMargin = (Float) map.get("holidaymargin");
        BuyPriceConfig.lotLimit = (Float) map.get("lotlimit");
        BuyPriceConfig.liSize = (Byte) map.get("lisize");
        BuyPriceConfig.lotInfo = (Float) map.get("lotinfo");
      }
      
      // 产品 023 的参数
      if ("023".equals((String) map.get("prdcode"))) {
        PriceLimitsOther.prdId = (Byte) map.get("prdid");
        PriceLimitsOther.classId = (Byte) map.get("classid");
        PriceLimitsOther.prdCode = (String) map.get("prdcode");
        PriceLimitsOther.currency = (String) map.get("currency");
        PriceLimitsOther.tradeStatus = (Byte) map.get("tradestatus");
        PriceLimitsOther.tradeUnit = (Integer) map.get("tradeunit");
        PriceLimitsOther.chargeRatio = (Float) map.get("chargeratio");
        PriceLimitsOther.buySpread = (Float) map.get("buyspread");
        PriceLimitsOther.sellSpread = (Float) map.get("sellspread");
        PriceLimitsOther.newSpread = (Float) map.get("newspread");
        PriceLimitsOther.triggerSpread = (Float) map.get("triggerspread");
        PriceLimitsOther.limitSpread = (Float) map.get("limitspread");
        PriceLimitsOther.orderSpread = (Float) map.get("orderspread");
        PriceLimitsOther.maxRange = (Float) map.get("maxrange");
        PriceLimitsOther.defMpRange = (Float) map.get("defmprange");
        PriceLimitsOther.maxMpRange = (Float) map.get("maxmprange");
        PriceLimitsOther.maxLot = (Float) map.get("maxlot");
        PriceLimitsOther.minLot = (Float) map.get("minlot");
        PriceLimitsOther.unitLot = (Float) map.get("unitlot");
        PriceLimitsOther.buyInterest = (Float) map.get("buyinterest");
        PriceLimitsOther.sellInterest = (Float) map.get("sellinterest");
        PriceLimitsOther.iniMargin = (Float) map.get("inimargin");
        PriceLimitsOther.weekendMargin = (Float) map.get("weekendmargin");
        PriceLimitsOther.holidayMargin = (Float) map.get("holidaymargin");
        PriceLimitsOther.lotLimit = (Float) map.get("lotlimit");
        PriceLimitsOther.liSize = (Byte) map.get("lisize");
        PriceLimitsOther.lotInfo = (Float) map.get("lotinfo");
      }
    }

    // The same "total" 4 message that loadBuyProduct and loadSellProduct send after a quote
    // update.
    Message message = activity.uiHandler.obtainMessage();
    Bundle bundle2 = new Bundle();
    bundle2.putInt("total", 4);
    message.setData(bundle2);
    activity.uiHandler.sendMessage(message);

    // A second Message is obtained because one already queued can't be sent again. Both go to the
    // same handler with no delay, so 4 is handled before 99.
    Message message2 = activity.uiHandler.obtainMessage();
    Bundle bundle3 = new Bundle();
    bundle3.putInt("total", 99);
    message2.setData(bundle3);
    activity.uiHandler.sendMessage(message2);
  }
}
