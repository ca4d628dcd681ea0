/*
 * Stores per-product trading parameters from a product-info broadcast into static configuration
 * holders, then asks the server for a credit refresh and wakes the owner's handler twice. The
 * extras' "list" replaces owner.productList. Each map whose prdcode is "022" is copied field by
 * field into BuyPriceConfig, and each whose prdcode is "023" into PriceLimitsOther; maps with any
 * other code are skipped. After the loop, sendCreditRequest writes a 4103 packet, and messages
 * with total 100 and then 99 are queued on the owner's handler in that order.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.util.Map;

import joey.present.jy.config.BuyPriceConfig;
import joey.present.jy.config.PriceLimitsOther;

public class JYUserinfoview$MyReceiver_product_info extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$MyReceiver_product_info(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    Bundle localBundle = paramIntent.getExtras();
    // owner.productList is overwritten with the received list, replacing whatever MyReceiver2
    // stored there.
    this.owner.productList = localBundle.getParcelableArrayList("list");
    // A null "list" throws here. If two maps share a code, the later one wins because every field
    // is overwritten.
    for (int i = 0; i < this.owner.productList.size(); i++)
    {
      Map localMap = (Map)this.owner.productList.get(i);
      // equals is called on the literal, so a map without prdcode fails the test instead of
      // throwing.
      if ("022".equals((String)localMap.get("prdcode")))
      {
        // Each cast must match the boxed type stored in the map exactly. For example, a Byte
        // stored as an Integer, or a Float stored as a Double, throws ClassCastException and ends
        // onReceive before the credit request and both messages.
        BuyPriceConfig.prdId = ((Byte)localMap.get("prdid"));
        BuyPriceConfig.classId = ((Byte)localMap.get("classid"));
        BuyPriceConfig.prdCode = ((String)localMap.get("prdcode"));
        BuyPriceConfig.currency = ((String)localMap.get("currency"));
        BuyPriceConfig.tradeStatus = ((Byte)localMap.get("tradestatus"));
        BuyPriceConfig.tradeUnit = ((Integer)localMap.get("tradeunit"));
        BuyPriceConfig.chargeRatio = ((Float)localMap.get("chargeratio"));
        BuyPriceConfig.buySpread = ((Float)localMap.get("buyspread"));
        BuyPriceConfig.sellSpread = ((Float)localMap.get("sellspread"));
        BuyPriceConfig.newSpread = ((Float)localMap.get("newspread"));
        BuyPriceConfig.triggerSpread = ((Float)localMap.get("triggerspread"));
        BuyPriceConfig.limitSpread = ((Float)localMap.get("limitspread"));
        BuyPriceConfig.orderSpread = ((Float)localMap.get("orderspread"));
        BuyPriceConfig.maxRange = ((Float)localMap.get("maxrange"));
        BuyPriceConfig.defMpRange = ((Float)localMap.get("defmprange"));
        BuyPriceConfig.maxMpRange = ((Float)localMap.get("maxmprange"));
        BuyPriceConfig.maxLot = ((Float)localMap.get("maxlot"));
        BuyPriceConfig.minLot = ((Float)localMap.get("minlot"));
        BuyPriceConfig.unitLot = ((Float)localMap.get("unitlot"));
        BuyPriceConfig.buyInterest = ((Float)localMap.get("buyinterest"));
        BuyPriceConfig.sellInterest = ((Float)localMap.get("sellinterest"));
        BuyPriceConfig.iniMargin = ((Float)localMap.get("inimargin"));
        BuyPriceConfig.weekendMargin = ((Float)localMap.get("weekendmargin"));
        BuyPriceConfig.holidayMargin = ((Float)localMap.get("holidaymargin"));
        BuyPriceConfig.lotLimit = ((Float)localMap.get("lotlimit"));
        BuyPriceConfig.liSize = ((Byte)localMap.get("lisize"));
        BuyPriceConfig.lotInfo = ((Float)localMap.get("lotinfo"));
      }
      // This is a separate if, not else-if; one prdcode cannot equal both literals, so the outcome
      // is the same, but each map is tested twice.
      if ("023".equals((String)localMap.get("prdcode")))
      {
        PriceLimitsOther.prdId = ((Byte)localMap.get("prdid"));
        PriceLimitsOther.classId = ((Byte)localMap.get("classid"));
        PriceLimitsOther.prdCode = ((String)localMap.get("prdcode"));
        PriceLimitsOther.currency = ((String)localMap.get("currency"));
        PriceLimitsOther.tradeStatus = ((Byte)localMap.get("tradestatus"));
        PriceLimitsOther.tradeUnit = ((Integer)localMap.get("tradeunit"));
        PriceLimitsOther.chargeRatio = ((Float)localMap.get("chargeratio"));
        PriceLimitsOther.buySpread = ((Float)localMap.get("buyspread"));
        PriceLimitsOther.sellSpread = ((Float)localMap.get("sellspread"));
        PriceLimitsOther.newSpread = ((Float)localMap.get("newspread"));
        PriceLimitsOther.triggerSpread = ((Float)localMap.get("triggerspread"));
        PriceLimitsOther.limitSpread = ((Float)localMap.get("limitspread"));
        PriceLimitsOther.orderSpread = ((Float)localMap.get("orderspread"));
        PriceLimitsOther.maxRange = ((Float)localMap.get("maxrange"));
        PriceLimitsOther.defMpRange = ((Float)localMap.get("defmprange"));
        PriceLimitsOther.maxMpRange = ((Float)localMap.get("maxmprange"));
        PriceLimitsOther.maxLot = ((Float)localMap.get("maxlot"));
        PriceLimitsOther.minLot = ((Float)localMap.get("minlot"));
        PriceLimitsOther.unitLot = ((Float)localMap.get("unitlot"));
        PriceLimitsOther.buyInterest = ((Float)localMap.get("buyinterest"));
        PriceLimitsOther.sellInterest = ((Float)localMap.get("sellinterest"));
        PriceLimitsOther.iniMargin = ((Float)localMap.get("inimargin"));
        PriceLimitsOther.weekendMargin = ((Float)localMap.get("weekendmargin"));
        PriceLimitsOther.holidayMargin = ((Float)localMap.get("holidaymargin"));
        PriceLimitsOther.lotLimit = ((Float)localMap.get("lotlimit"));
        PriceLimitsOther.liSize = ((Byte)localMap.get("lisize"));
        PriceLimitsOther.lotInfo = ((Float)localMap.get("lotinfo"));
      }
    }
    // The credit request runs only after both holders are filled. An IOException is printed and
    // logged, and the two messages below are still sent.
    try
    {
      this.owner.sendCreditRequest();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      this.owner.logger.log();
    }
    // Both messages go through sendMessage with no delay, so the handler receives total 100 before
    // total 99.
    Message localMessage = this.owner.handler.obtainMessage();
    Bundle localBundle1 = new Bundle();
    localBundle1.putInt("total", 100);
    localMessage.setData(localBundle1);
    this.owner.handler.sendMessage(localMessage);
    Message localMessage2 = this.owner.handler.obtainMessage();
    Bundle localBundle2 = new Bundle();
    localBundle2.putInt("total", 99);
    localMessage2.setData(localBundle2);
    this.owner.handler.sendMessage(localMessage2);
  }
}
