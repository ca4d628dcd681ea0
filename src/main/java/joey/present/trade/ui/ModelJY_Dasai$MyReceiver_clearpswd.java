/*
 * Empties the activity's password field whenever the clear-password broadcast arrives; the
 * activity keeps this receiver registered from its first onResume until onDestroy.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ModelJY_Dasai$MyReceiver_clearpswd extends BroadcastReceiver {

    final ModelJY_Dasai activity;

    public ModelJY_Dasai$MyReceiver_clearpswd(ModelJY_Dasai dasai)
    {
        activity = dasai;
    }

    public void onReceive(Context context, Intent intent)
    {
        activity.logger.log();
        activity.etPassword.setText(null);
    }
}
