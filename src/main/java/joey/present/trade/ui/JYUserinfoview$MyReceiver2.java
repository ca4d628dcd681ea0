/*
 * Rebuilds position rows from a list broadcast. Each map in the extras' "list" becomes a new order
 * map that copies a fixed set of keys and seeds detflag, yk and jyk with "0". Each new map is
 * appended to the owner's orderList, and the received list also replaces owner.productList. After
 * the loop the adapter is re-read from the list view and notified so the rows redraw.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class JYUserinfoview$MyReceiver2 extends BroadcastReceiver
{
  final JYUserinfoview owner;

  public JYUserinfoview$MyReceiver2(JYUserinfoview paramJYUserinfoview)
  {
    this.owner = paramJYUserinfoview;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.owner.logger.log();
    Bundle localBundle = paramIntent.getExtras();
    int i = localBundle.getInt("cmd_100e_remaining");
    this.owner.productList = localBundle.getParcelableArrayList("list");
    // The extras must carry "list", because a null list throws on size(). Rows already in
    // orderList are kept, so the list grows with every such broadcast.
    for (int j = 0; j < this.owner.productList.size(); j++)
    {
      Map localMap2 = (Map)this.owner.productList.get(j);
      HashMap localHashMap = new HashMap();
      localHashMap.put("oid", localMap2.get("oid"));
      localHashMap.put("lot", localMap2.get("lot"));
      localHashMap.put("targetoid", localMap2.get("targetoid"));
      localHashMap.put("prdid", localMap2.get("prdid"));
      localHashMap.put("doneprice", localMap2.get("doneprice"));
      localHashMap.put("margin", localMap2.get("margin"));
      localHashMap.put("interest", localMap2.get("interest"));
      localHashMap.put("tradedir", localMap2.get("tradedir"));
      localHashMap.put("prdid", localMap2.get("prdid"));
      localHashMap.put("time", localMap2.get("time"));
      localHashMap.put("charge", localMap2.get("charge"));
      localHashMap.put("tradeunit", localMap2.get("tradeunit"));
      localHashMap.put("flag", localMap2.get("flag"));
      localHashMap.put("UAprice", localMap2.get("UAprice"));
      localHashMap.put("cashback", localMap2.get("cashback"));
      // yk and jyk start as the string "0" so that updateTotals can parse them before
      // computeOrderProfit writes Double values.
      localHashMap.put("detflag", "0");
      localHashMap.put("yk", "0");
      localHashMap.put("jyk", "0");
      this.owner.orderList.add(localHashMap);
    }
    this.owner.orderAdapter = (OrderListAdapter)this.owner.orderListView.getAdapter();
    this.owner.orderAdapter.notifyDataSetChanged();
  }
}
