package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

 // Receives the cmd_1026 broadcast and hands its result code and done price to the view's handler
public class JYSjpcView$MyReceiver extends BroadcastReceiver {

	/**
	 * Held for the receiver's lifetime so every broadcast writes into the same view instance.
	 */
	public JYSjpcView$MyReceiver(JYSjpcView activity) {
		view = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A broadcast without this key reads as 0, which launchResultScreen treats as success.
		view.errorCode = bundle.getShort("service_JYSjjcView_SJJC_code");
		view.donePrice = bundle.getFloat("doneprice");
		Message message = view.messageHandler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("total", 5);
		message.setData(data);
		view.messageHandler.sendMessage(message);
	}

	final JYSjpcView view;
}
