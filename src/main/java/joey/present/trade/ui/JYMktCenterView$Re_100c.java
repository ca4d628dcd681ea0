/*
 * Keeps the shared list JYwtmxview.pendingOrders in step with order broadcasts. Every stored entry
 * whose "oid" matches the incoming one is removed first. A new map of the order's fields is added
 * back only when the incoming trade status is 0. So a broadcast with status 0 replaces the entry,
 * and any other status drops it.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 临时委托
 *
 */
public class JYMktCenterView$Re_100c extends BroadcastReceiver {
    final JYMktCenterView activity;

    public JYMktCenterView$Re_100c(JYMktCenterView activity) {
        this.activity = activity;
    }


    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onReceive(Context context, Intent intent) {

        Bundle b = intent.getExtras();

        activity.logger.trace();

        // The map is built fresh for each broadcast, so the list never shares a map between
        // orders.
        Map map = new HashMap();

        if (JYwtmxview.pendingOrders.size() > 0) {
            Iterator iter = JYwtmxview.pendingOrders.iterator();
            while (iter.hasNext()) {
                Map pendingOrder = (Map) iter.next();
                // Removal goes through the iterator so the list can change while it is being
                // walked. All duplicates with the same oid are removed, not just the first. With a
                // non-empty list, a missing "oid" extra throws a NullPointerException here.
                if (((String) b.get("oid")).equals(pendingOrder.get("oid"))) {
                    activity.logger.trace();
                    iter.remove();
                }
            }
        }

        // This unboxes the Byte extra, so a missing "tradestatus" throws a NullPointerException.
        // For example, status 0 re-adds the order, while status 1 leaves it removed.
        if ((Byte) b.get("tradestatus") == 0) {// 委托状态为0时加入委托列表

            activity.logger.trace();
            map.put("oid", b.get("oid"));
            map.put("prdid", b.get("prdid"));
            map.put("optype", b.get("optype"));
            map.put("tradedir", b.get("tradedir"));

            map.put("positiondir", b.get("positiondir"));
            map.put("tradestatus", b.get("tradestatus"));
            map.put("validtype", b.get("validtype"));

            // lot
            map.put("lot", b.get("lot"));
            map.put("time", b.get("time"));
            map.put("doneprice", b.get("doneprice"));
            map.put("limitprice", b.get("limitprice"));
            map.put("range", b.get("range"));
            map.put("tradeunit", b.get("tradeunit"));
            // Entries stored by this receiver always have the flag "0".
            map.put("detflag", "0");
            map.put("targetoid", b.get("targetoid"));
            map.put("validflag", b.get("validflag"));
            map.put("roid", b.get("roid"));

            // 存入委托列表
            JYwtmxview.pendingOrders.add(map);
        }

    }

}
