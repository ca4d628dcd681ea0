/*
 * Keeps the shared JYwtmxview.pendingOrders list in step with order broadcasts. Every entry whose
 * "oid" matches the broadcast's is removed first. Then, only if the broadcast's "tradestatus" byte
 * is 0, a new map built from its extras is appended. In both cases the list view's
 * OrderListAdapter2 is told to redraw.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JYwtmxview$MyReceiver extends BroadcastReceiver {
  final JYwtmxview activity;

  public JYwtmxview$MyReceiver(JYwtmxview activity) {
    this.activity = activity;
  }

  // 委托平仓/开仓监听器
  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    
    activity.logger.trace();
    Map order = new HashMap();    
    if (JYwtmxview.pendingOrders.size() > 0) {
      Iterator iterator = JYwtmxview.pendingOrders.iterator();
      while (iterator.hasNext()) {
        Map cancelled_order = (Map) iterator.next();
        // The broadcast must carry a String "oid". iterator.remove drops matches mid-loop without
        // a ConcurrentModificationException, and it removes every duplicate, not just the first.
        if (((String) bundle.get("oid")).equals(cancelled_order.get("oid"))) {
          activity.logger.trace();
          iterator.remove();
        }
      }
    }
    // Example: status 0 for oid "A" replaces an old "A" entry with the new one at the end of the
    // list, while any other status just drops "A".
    if (((Byte) bundle.get("tradestatus")).byteValue() == 0) {
      activity.logger.trace();
      order.put("oid", bundle.get("oid"));
      order.put("prdid", bundle.get("prdid"));
      order.put("optype", bundle.get("optype"));
      order.put("tradedir", bundle.get("tradedir"));
      order.put("positiondir", bundle.get("positiondir"));
      order.put("tradestatus", bundle.get("tradestatus"));
      order.put("validtype", bundle.get("validtype"));
      order.put("lot", bundle.get("lot"));
      order.put("time", bundle.get("time"));
      order.put("doneprice", bundle.get("doneprice"));
      order.put("limitprice", bundle.get("limitprice"));
      order.put("range", bundle.get("range"));
      order.put("tradeunit", bundle.get("tradeunit"));
      // detflag is not taken from the broadcast; each new entry starts with the string "0".
      order.put("detflag", "0");
      order.put("targetoid", bundle.get("targetoid"));
      order.put("validflag", bundle.get("validflag"));
      order.put("roid", bundle.get("roid"));
      JYwtmxview.pendingOrders.add(order);
    }
    ((OrderListAdapter2) activity.ls.getAdapter()).notifyDataSetChanged();
    return;
  }
}
