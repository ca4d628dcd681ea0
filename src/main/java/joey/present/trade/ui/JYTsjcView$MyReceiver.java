/*
 * Receives the order-reply broadcast, copies its short result code into the activity's errorCode,
 * and then sends the activity's uiHandler a message whose data holds total = 5.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class JYTsjcView$MyReceiver extends BroadcastReceiver {
	final JYTsjcView owner;
	public JYTsjcView$MyReceiver(JYTsjcView owner) {
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle=intent.getExtras();
		owner.errorCode= bundle.getShort("service_JYXjjcView_code");
		Message msg = owner.uiHandler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("total",5);
		msg.setData(data);
		owner.uiHandler.sendMessage(msg);//发送消息
	}
}
