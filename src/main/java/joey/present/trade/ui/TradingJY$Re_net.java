/*
 * Refreshes TradingJY's static networkConnected flag from NetworkUtil on each broadcast and, only
 * when offline, shows a custom dialog whose close button gets a ReNetDismissDialogListener holding
 * this receiver and the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;
import joey.present.util.NetworkUtil;

public class TradingJY$Re_net extends BroadcastReceiver {

	final TradingJY activity;
	
	public TradingJY$Re_net(TradingJY activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logger.log();
		TradingJY.networkConnected = NetworkUtil.isNetworkAvailable(context);
		String nLog = "当前网络连接" + (TradingJY.networkConnected ? "已连接" : "未连接");
		activity.logger.log();

		if (!TradingJY.networkConnected) {
			// Uses the activity as context because a Dialog needs an Activity window; each offline
			// broadcast creates and shows another dialog.
			final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
			dialog.setContentView(R.layout.alertdialog_textbutton);
			TextView tv = (TextView) dialog.findViewById(R.id.TextView_Info);
			TextView tvv = (TextView) dialog.findViewById(R.id.TextView_title);
			tv.setText("当前无网络，请检查网络设置");
			tvv.setText("提示：");
			Button btn = (Button) dialog.findViewById(R.id.Button_colse);
			btn.setOnClickListener(new ReNetDismissDialogListener(this,dialog));
			dialog.show();
		}
	}
}
