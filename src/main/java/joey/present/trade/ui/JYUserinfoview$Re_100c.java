/*
 * Keeps the shared JYwtmxview.pendingOrders list in step with order-status broadcasts. Every entry
 * whose oid equals the broadcast's oid is removed. Then, only when tradestatus is 0, a fresh map
 * built from the extras is appended. So a status-0 update replaces the old entry, and any other
 * status just removes it.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JYUserinfoview$Re_100c extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_100c(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    this.owner.logger.log();
    Map localMap = new HashMap();
    if (JYwtmxview.pendingOrders.size() > 0)
    {
      // Removal goes through Iterator.remove so that entries can be dropped while the list is
      // being walked.
      Iterator localIterator = JYwtmxview.pendingOrders.iterator();
      while (localIterator.hasNext())
      {
        Map localMap3 = (Map)localIterator.next();
        // The oid extra must be a String and tradestatus a Byte; other types throw
        // ClassCastException.
        if (((String)localBundle.get("oid")).equals(localMap3.get("oid")))
        {
          this.owner.logger.log();
          localIterator.remove();
        }
      }
    }
    if (((Byte)localBundle.get("tradestatus")).byteValue() == 0)
    {
      this.owner.logger.log();
      localMap.put("oid", localBundle.get("oid"));
      localMap.put("prdid", localBundle.get("prdid"));
      localMap.put("optype", localBundle.get("optype"));
      localMap.put("tradedir", localBundle.get("tradedir"));
      localMap.put("positiondir", localBundle.get("positiondir"));
      localMap.put("tradestatus", localBundle.get("tradestatus"));
      localMap.put("validtype", localBundle.get("validtype"));
      localMap.put("lot", localBundle.get("lot"));
      localMap.put("time", localBundle.get("time"));
      localMap.put("doneprice", localBundle.get("doneprice"));
      localMap.put("limitprice", localBundle.get("limitprice"));
      localMap.put("range", localBundle.get("range"));
      localMap.put("tradeunit", localBundle.get("tradeunit"));
      // detflag starts as "0", the same seed the position receivers use for their rows.
      localMap.put("detflag", "0");
      localMap.put("targetoid", localBundle.get("targetoid"));
      localMap.put("validflag", localBundle.get("validflag"));
      localMap.put("roid", localBundle.get("roid"));
      JYwtmxview.pendingOrders.add(localMap);
    }
  }
}
