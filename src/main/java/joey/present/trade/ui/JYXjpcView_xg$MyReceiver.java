/*
 * Receives the broadcast that carries the result of an order change, stores its code on the owning
 * view, and then hands further handling to that view's uiHandler as a message.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

//接收修改结果
public class JYXjpcView_xg$MyReceiver extends BroadcastReceiver {
    final JYXjpcView_xg orderView;

    public JYXjpcView_xg$MyReceiver(JYXjpcView_xg v) {
        super();
    	orderView = v;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A zero code makes openResultActivity open the success screen. Any other code opens the
        // error screen.
        orderView.errorCode = bundle.getShort("jc_pc_xg");


        Message msg = orderView.uiHandler.obtainMessage();
        Bundle msgBundle = new Bundle();
        int total = 5;
        msgBundle.putInt("total", total);
        msg.setData(msgBundle);
        orderView.uiHandler.sendMessage(msg);
    }
}
