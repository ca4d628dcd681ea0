/*
 * When a cmd1002_auto broadcast reports code 0, reloads quotes and orders, then sends a heartbeat
 * and refreshes trade time. Any other code is ignored.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import joey.present.jy.util.TradeTimeUtil;

public class JYwtmxview$Re_cmd_1002_auto extends BroadcastReceiver {
	final JYwtmxview activity;

	public JYwtmxview$Re_cmd_1002_auto(JYwtmxview activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logger.trace();
		Intent intent2 = intent;
		Bundle bundle = intent2.getExtras();
		// getShort returns 0 when the key is missing, so a broadcast without a code counts as
		// success.
		short TradingResult = bundle.getShort("service_ModelJY_code");
		if (TradingResult == 0) {
			activity.reloadOrders();
			// A heartbeat exception skips TradeTimeUtil.refresh and is only printed.
			try {
				activity.sendHeartbeat();
				TradeTimeUtil.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
