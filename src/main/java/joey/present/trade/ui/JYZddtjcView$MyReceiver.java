/*
 * Handles the order-result broadcast by copying its short code into the activity's errorCode, then
 * posting a message whose data holds total=5 to the activity's uiHandler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYZddtjcView$MyReceiver extends BroadcastReceiver {
	final JYZddtjcView activity;

	public JYZddtjcView$MyReceiver(JYZddtjcView activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Bundle.getShort returns 0 when the key is absent, and openTradeScreen treats 0 as
		// success.
		this.activity.errorCode = bundle.getShort("service_JYXjjcView_code");
		Message msg = this.activity.uiHandler.obtainMessage();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("total", 5);
		msg.setData(bundle2);
		this.activity.uiHandler.sendMessage(msg);
	}
}
