package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * TrueJY's receivers: kind 1 the login result (action ModelJY), 101 the connected socket
 * (JD_JY_TCP_SERVICE), both passed to the handler as "total"; 0 clears the password
 * (JD_JY_CLEARPASSWORD).
 */
public class TrueJY$Receiver extends BroadcastReceiver {
	final TrueJY activity;
	final int kind;

	public TrueJY$Receiver(TrueJY activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kind 0 returns before any message is built, so the handler never sees a "total" of 0.
		if (kind == 0) {
			activity.passwordInput.setText("");
			return;
		}
		if (kind == 1) {
			// The code is stored before the message is sent, so the handler finds it when "total"
			// 1 arrives.
			activity.loginCode = intent.getExtras().getShort("service_ModelJY_code");
		}
		Message msg = activity.handler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("total", kind);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}
}
