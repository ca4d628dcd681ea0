/*
 * Handles the cmd_1020 broadcast: stores the short extra "jjwt" in the owner's errorCode, then
 * posts a message tagged total=5 to the owner's uiHandler, which reacts to it outside this
 * receiver.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JjwtkcView$MyReceiver extends BroadcastReceiver {
	final JjwtkcView owner;

	public JjwtkcView$MyReceiver(JjwtkcView owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		owner.errorCode = bundle.getShort("jjwt");
		final Message finalMsg = owner.uiHandler.obtainMessage();
		final Bundle bundle2 = new Bundle();
		bundle2.putInt("total", 5);
		finalMsg.setData(bundle2);
		owner.uiHandler.sendMessage(finalMsg);
	}
}
