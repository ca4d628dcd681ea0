/*
 * Copies the "warnratio" and "minratio" extras of a trade-config broadcast into TradingJY's static
 * fields, which all its instances share.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TradingJY$MyReceiver_tradeConfig extends BroadcastReceiver {

	final TradingJY activity;
	
	public TradingJY$MyReceiver_tradeConfig(TradingJY activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logger.log();
		Bundle b = intent.getExtras();

		// getFloat yields 0.0f for an absent key, so a missing extra sets the ratio to zero.
		TradingJY.warnRatio = b.getFloat("warnratio");// 警戒线
		activity.logger.log();
		TradingJY.minRatio = b.getFloat("minratio");// 平仓线
		activity.logger.log();
		b.getFloat("lockratio");//锁仓线
	}

}
