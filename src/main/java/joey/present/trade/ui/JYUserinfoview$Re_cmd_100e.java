/*
 * Adds one position from a single-order broadcast to the owner's orderList and redraws the list.
 * The new map copies a fixed set of keys from the extras and seeds detflag, yk and jyk with "0".
 * It is appended only when no existing row has the same oid, compared as strings.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class JYUserinfoview$Re_cmd_100e extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$Re_cmd_100e(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    Bundle localBundle = paramIntent.getExtras();
    HashMap localHashMap = new HashMap();
    localHashMap.put("oid", localBundle.get("oid"));
    localHashMap.put("lot", localBundle.get("lot"));
    localHashMap.put("targetoid", localBundle.get("targetoid"));
    localHashMap.put("prdid", localBundle.get("prdid"));
    localHashMap.put("doneprice", localBundle.get("doneprice"));
    localHashMap.put("margin", localBundle.get("margin"));
    localHashMap.put("interest", localBundle.get("interest"));
    localHashMap.put("tradedir", localBundle.get("tradedir"));
    localHashMap.put("prdid", localBundle.get("prdid"));
    localHashMap.put("time", localBundle.get("time"));
    localHashMap.put("charge", localBundle.get("charge"));
    localHashMap.put("tradeunit", localBundle.get("tradeunit"));
    localHashMap.put("flag", localBundle.get("flag"));
    localHashMap.put("UAprice", localBundle.get("UAprice"));
    localHashMap.put("cashback", localBundle.get("cashback"));
    localHashMap.put("detflag", "0");
    localHashMap.put("yk", "0");
    localHashMap.put("jyk", "0");
    if (this.owner.orderList.size() > 0)
    {
      // 已存在相同 oid 的订单时不重复添加
      boolean bool = true;
      // The loop does not stop at the first match. Example: with rows whose oids are "7" and "9"
      // and an incoming "9", bool ends false and nothing is added. A row or broadcast without an
      // oid throws on toString().
      for (int i = 0; i < this.owner.orderList.size(); i++)
        if (((Map)this.owner.orderList.get(i)).get("oid").toString().equals(localHashMap.get("oid").toString()))
        {
          this.owner.logger.log();
          bool = false;
        }
      if (bool)
        this.owner.orderList.add(localHashMap);
    }
    else
    {
      this.owner.orderList.add(localHashMap);
    }
    // The adapter is re-read from the list view and notified even when nothing was added.
    this.owner.orderAdapter = (OrderListAdapter)this.owner.orderListView.getAdapter();
    this.owner.orderAdapter.notifyDataSetChanged();
  }
}
