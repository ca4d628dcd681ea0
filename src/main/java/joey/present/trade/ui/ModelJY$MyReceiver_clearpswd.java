/*
 * Empties the owning ModelJY's password field whenever a broadcast arrives, ignoring the intent's
 * contents.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import joey.present.util.AppLogger;

public class ModelJY$MyReceiver_clearpswd extends BroadcastReceiver
{
	final ModelJY activity;

	public ModelJY$MyReceiver_clearpswd(ModelJY owner)
	{
		activity = owner;
	}

	public void onReceive(Context context, Intent intent)
	{
		AppLogger.log();
		// Passing null to setText leaves the field showing no text.
		activity.passwordInput.setText(null);
	}
}
