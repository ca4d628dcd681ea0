/*
 * Answers a relogin broadcast by logging and calling the owning TradingJY's sendMobileRequest; the
 * intent's contents are not read.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TradingJY$Re_relogin extends BroadcastReceiver {

	final TradingJY activity;
	
	public TradingJY$Re_relogin(TradingJY activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logger.log();
		activity.sendMobileRequest();
	}
	
}
