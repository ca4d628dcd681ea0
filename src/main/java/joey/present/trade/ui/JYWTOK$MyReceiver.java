/*
 * Reacts to the jc_pc_qx broadcast for JYWTOK by copying its short extra into the activity's
 * errorCode and then posting a message carrying total 5 to the activity's messageHandler.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYWTOK$MyReceiver extends BroadcastReceiver {
	final JYWTOK activity;

	public JYWTOK$MyReceiver(JYWTOK activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// 进阶委托
		activity.errorCode = bundle.getShort("jc_pc_qx");

		// errorCode is set before the message is posted; a missing extra reads as 0.
		Message msg = activity.messageHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("total", 5);
		msg.setData(b);
		activity.messageHandler.sendMessage(msg);
	}
}
