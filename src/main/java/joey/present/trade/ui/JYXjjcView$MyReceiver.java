/*
 * Listens for the activity's result broadcast, copies the short result code into the view's
 * errorCode, and posts a message with total = 5 to the view's uiHandler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYXjjcView$MyReceiver extends BroadcastReceiver {

	final JYXjjcView activity;
	
	public JYXjjcView$MyReceiver(JYXjjcView view)
	{
		super();
		activity = view;
	}
	

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle mybundle = intent.getExtras();
		// A missing extra reads as 0, which openOrderPage treats as success.
		activity.errorCode =mybundle.getShort("service_JYXjjcView_code");
		Message message = activity.uiHandler.obtainMessage();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("total", 5);
		message.setData(bundle2);
		activity.uiHandler.sendMessage(message);
	}

}
