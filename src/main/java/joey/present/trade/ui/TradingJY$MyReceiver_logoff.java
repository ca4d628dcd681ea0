/*
 * Records a logoff broadcast's "code" extra on the owning TradingJY, then posts a message with
 * "total" = 1 to that activity's handler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class TradingJY$MyReceiver_logoff extends BroadcastReceiver {

	final TradingJY activity;
	
	public TradingJY$MyReceiver_logoff(TradingJY activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logger.log();
		Bundle b = intent.getExtras();
		int code = b.getShort("code");
		// Set before sendMessage, so the handler already sees the new logoffCode when it runs.
		activity.logoffCode = (short) code;
		Message m = activity.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("total", 1);
		m.setData(data);
		activity.handler.sendMessage(m);
	}

}
