/*
 * Handles the reconnect result broadcast. When "service_ModelJY_code" is 0 it starts a mode-2
 * ProgressThread, starts the login thread through startInitThread and reloads trade data. Any
 * other code does nothing.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import joey.present.jy.data.TradeDataLoader;

public class JYMktCenterView$Re_cmd_1002_auto extends BroadcastReceiver {

    final JYMktCenterView activity;

    public JYMktCenterView$Re_cmd_1002_auto(JYMktCenterView activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.logger.trace();

        Bundle b = intent.getExtras();

        Short error_code = b.getShort("service_ModelJY_code");

        // Bundle.getShort returns 0 when the key is absent, so a missing code counts as success.
        if (error_code == 0) {

            // This replaces the activity's dataThread reference. The thread started in onCreate is
            // not touched here.
            activity.dataThread = new ProgressThread(activity,
                    activity.uiHandler);
            activity.dataThread.setMode(2);
            activity.dataThread.start();

            activity.startInitThread();

            try {
                // Load failures are only printed, so the threads started above keep running either
                // way.
                TradeDataLoader.load();

            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

}
