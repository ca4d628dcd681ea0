/*
 * Keeps a reference to the owning TradingJY, but onReceive takes no action for any broadcast it
 * receives.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TradingJY$Re_AJSP extends BroadcastReceiver {

	final TradingJY activity;
	
	public TradingJY$Re_AJSP(TradingJY activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
	}

}
