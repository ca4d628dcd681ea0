/*
 * Forwards every broadcast it receives to the owning ModelJY's handler as a message with "total"
 * set to 101, without reading the intent.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import joey.present.util.AppLogger;

public class ModelJY$MyReceiver_TCPService extends BroadcastReceiver
{
	final ModelJY activity;

	public ModelJY$MyReceiver_TCPService(ModelJY owner)
	{
		activity = owner;
	}

	public void onReceive(Context context, Intent intent)
	{
		AppLogger.log();
		Message msg = activity.handler.obtainMessage();
		Bundle b = new Bundle();
		// The value 101 lets the handler tell this signal apart from the value 1 sent by
		// ModelJY$MyReceiver.
		b.putInt("total", 101);
		msg.setData(b);
		activity.handler.sendMessage(msg);
	}
}
