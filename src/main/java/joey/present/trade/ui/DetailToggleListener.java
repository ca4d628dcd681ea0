/*
 * Toggles a row's expanded state when a list item is clicked. The row's "detflag" flips between
 * "0" and "1", and total 4 is posted so ProgressHandler redraws the list. OrderListAdapter2 then
 * shows the detail panel for "1". Any flag other than "0", including a missing one, becomes "0".
 * Positions at or past the list size are ignored.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class DetailToggleListener implements AdapterView.OnItemClickListener{
	final JYwtmxview activity;
		DetailToggleListener(JYwtmxview activity) {
			this.activity=activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(activity.pendingOrders.size()>position){
				if("0".equals(activity.pendingOrders.get(position).get("detflag"))){
					activity.pendingOrders.get(position).put("detflag", "1");
				}else{
					activity.pendingOrders.get(position).put("detflag", "0");
				}
				
				Message msg = activity.uiHandler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 4);
				msg.setData(data);
				/* 发送消息到事件队列中 */
				activity.uiHandler.sendMessage(msg);
			}
		}
	}
