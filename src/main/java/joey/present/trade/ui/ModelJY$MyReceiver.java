/*
 * Copies the short stored under "service_ModelJY_code" in a broadcast's extras into the owning
 * ModelJY's resultCode. It then posts a message to that activity's handler with "total" set to 1.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import joey.present.util.AppLogger;

public class ModelJY$MyReceiver extends BroadcastReceiver
{
	final ModelJY activity;

	public ModelJY$MyReceiver(ModelJY owner)
	{
		activity = owner;
		AppLogger.log();
	}

	public void onReceive(Context context, Intent intent)
	{
		AppLogger.log();
		Bundle b = intent.getExtras();
		// resultCode is assigned before the message is sent, so the handler already sees the new
		// code when it processes the total-1 message.
		activity.resultCode = b.getShort("service_ModelJY_code");
		String codeMessage = (new StringBuilder("登录的验证 Code : ")).append(activity.resultCode)
				.toString();
		AppLogger.log();
		Message msg = activity.handler.obtainMessage();
		Bundle bd = new Bundle();
		bd.putInt("total", 1);
		msg.setData(bd);
		activity.handler.sendMessage(msg);
	}
	
}
