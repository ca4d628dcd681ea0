/*
 * Receives the close-order result broadcast: it stores the intent's short "pc_code" extra in the
 * view's pcCode, flushes the view's logger, then posts a message carrying total=5 to uiHandler, so
 * whatever handles that message sees the new pcCode.
 */
package joey.present.trade.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * 接收平仓委托结果
 */
public class JYXjpcView$MyReceiver extends BroadcastReceiver {
	
	final JYXjpcView outer;

	public JYXjpcView$MyReceiver(JYXjpcView outer) {
		this.outer = outer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		outer.pcCode = bundle.getShort("pc_code");
		String logText = "R-接收 委托平仓结果" + outer.pcCode;
		outer.logger.flush();
		Message msg = outer.uiHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("total", 5);
		msg.setData(b);
		outer.uiHandler.sendMessage(msg);
	}
}
