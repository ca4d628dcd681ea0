/*
 * Receives the product list broadcast and keeps it on the activity. For the product with code
 * "022" it copies the trading parameters into the static fields of BuyPriceConfig, and for code
 * "023" into PriceLimitsOther. fetchQuoteList later adds those buy and sell spreads to fetched
 * prices. If the loading dialog shown in onCreate is still up, it is closed and a password-clear
 * broadcast goes out. Two handler messages then follow, "total" 4 and then "total" 99.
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

public class JYMktCenterView$MyReceiver_product_info extends BroadcastReceiver {

    final JYMktCenterView activity;

    public JYMktCenterView$MyReceiver_product_info(JYMktCenterView activity) {
        this.activity = activity;
    }


    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onReceive(Context context, Intent intent) {

        activity.logger.trace();

        Bundle b = intent.getExtras();
        // This replaces the activity's list on each broadcast. The extras must hold "list", or the
        // loop below fails on a null list.
        activity.productInfoList = b.getParcelableArrayList("list");

        // 根据接收的信息填入产品配置
        for (int i = 0; i < activity.productInfoList.size(); i++) {

            // Each element is used as a raw Map keyed by lowercase field names. The casts below
            // expect boxed Byte, Integer, Float and String values of exactly those types. A value
            // of another type throws ClassCastException and ends the method before the dialog and
            // handler steps.
            Map m = (Map) activity.productInfoList.get(i);
            // Matching is by exact product code. If the list holds the same code twice, the later
            // entry overwrites the values of the earlier one. Entries with other codes stay in the
            // list but configure nothing.
            if ("022".equals((String) m.get("prdcode"))) {
                BuyPriceConfig.prdId = (Byte) m.get("prdid");
                BuyPriceConfig.classId = (Byte) m.get("classid");
                BuyPriceConfig.prdCode = (String) m.get("prdcode");
                BuyPriceConfig.currency = (String) m.get("currency");
                BuyPriceConfig.tradeStatus = (Byte) m.get("tradestatus");
                // tradeunit is the one numeric field read as Integer. The other spreads, ranges,
                // lots, interests and margins are Float, and the ids and lisize are Byte.
                BuyPriceConfig.tradeUnit = (Integer) m.get("tradeunit");
                BuyPriceConfig.chargeRatio = (Float) m.get("chargeratio");
                BuyPriceConfig.buySpread = (Float) m.get("buyspread");
                BuyPriceConfig.sellSpread = (Float) m.get("sellspread");
                BuyPriceConfig.newSpread = (Float) m.get("newspread");
                BuyPriceConfig.triggerSpread = (Float) m.get("triggerspread");
                BuyPriceConfig.limitSpread = (Float) m.get("limitspread");
                BuyPriceConfig.orderSpread = (Float) m.get("orderspread");
                BuyPriceConfig.maxRange = (Float) m.get("maxrange");
                BuyPriceConfig.defMpRange = (Float) m.get("defmprange");
                BuyPriceConfig.maxMpRange = (Float) m.get("maxmprange");
                BuyPriceConfig.maxLot = (Float) m.get("maxlot");
                BuyPriceConfig.minLot = (Float) m.get("minlot");
                BuyPriceConfig.unitLot = (Float) m.get("unitlot");
                BuyPriceConfig.buyInterest = (Float) m.get("buyinterest");
                BuyPriceConfig.sellInterest = (Float) m.get("sellinterest");
                BuyPriceConfig.iniMargin = (Float) m.get("inimargin");
                BuyPriceConfig.weekendMargin = (Float) m.get("weekendmargin");
                BuyPriceConfig.holidayMargin = (Float) m.get("holidaymargin");
                BuyPriceConfig.lotLimit = (Float) m.get("lotlimit");
                BuyPriceConfig.liSize = (Byte) m.get("lisize");
                BuyPriceConfig.lotInfo = (Float) m.get("lotinfo");
            }

            // This is a separate if, not else-if, so every entry is tested against both codes,
            // though one entry can match only one of them.
            if ("023".equals((String) m.get("prdcode"))) {
                PriceLimitsOther.prdId = (Byte) m.get("prdid");
                PriceLimitsOther.classId = (Byte) m.get("classid");
                PriceLimitsOther.prdCode = (String) m.get("prdcode");
                PriceLimitsOther.currency = (String) m.get("currency");
                PriceLimitsOther.tradeStatus = (Byte) m.get("tradestatus");
                PriceLimitsOther.tradeUnit = (Integer) m.get("tradeunit");
                PriceLimitsOther.chargeRatio = (Float) m.get("chargeratio");
                PriceLimitsOther.buySpread = (Float) m.get("buyspread");
                PriceLimitsOther.sellSpread = (Float) m.get("sellspread");
                PriceLimitsOther.newSpread = (Float) m.get("newspread");
                PriceLimitsOther.triggerSpread = (Float) m.get("triggerspread");
                PriceLimitsOther.limitSpread = (Float) m.get("limitspread");
                PriceLimitsOther.orderSpread = (Float) m.get("orderspread");
                PriceLimitsOther.maxRange = (Float) m.get("maxrange");
                PriceLimitsOther.defMpRange = (Float) m.get("defmprange");
                PriceLimitsOther.maxMpRange = (Float) m.get("maxmprange");
                PriceLimitsOther.maxLot = (Float) m.get("maxlot");
                PriceLimitsOther.minLot = (Float) m.get("minlot");
                PriceLimitsOther.unitLot = (Float) m.get("unitlot");
                PriceLimitsOther.buyInterest = (Float) m.get("buyinterest");
                PriceLimitsOther.sellInterest = (Float) m.get("sellinterest");
                PriceLimitsOther.iniMargin = (Float) m.get("inimargin");
                PriceLimitsOther.weekendMargin = (Float) m.get("weekendmargin");
                PriceLimitsOther.holidayMargin = (Float) m.get("holidaymargin");
                PriceLimitsOther.lotLimit = (Float) m.get("lotlimit");
                PriceLimitsOther.liSize = (Byte) m.get("lisize");
                PriceLimitsOther.lotInfo = (Float) m.get("lotinfo");
            }

        }

        // Only a product broadcast that finds the dialog still showing dismisses it and sends the
        // password-clear action. Later broadcasts skip this block.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();

            // The intent is sent through the activity context, so any receiver registered for this
            // action gets it.
            Intent checkPassword = new Intent();
            checkPassword.setAction("android.intent.action.JD_JY_CLEARPASSWORD");
            activity.logger.trace();
            activity.sendBroadcast(checkPassword);

        }

        // 发送后台任务完成消息
        Message msg = activity.uiHandler.obtainMessage();
        // This is the same "total" 4 message that the user-info receiver posts.
        Bundle bundle = new Bundle();
        bundle.putInt("total", 4);
        msg.setData(bundle);
        activity.uiHandler.sendMessage(msg);

        // 后台去调用
        Message msg1 = activity.uiHandler.obtainMessage();
        // It is queued after the "total" 4 message on the same handler, so the handler sees 4
        // before 99.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("total", 99);
        msg1.setData(bundle1);
        activity.uiHandler.sendMessage(msg1);

    }
}
