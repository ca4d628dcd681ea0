/*
 * Starts a simulated-trading login when the button is clicked. Once ModelJY.checkInput passes and
 * the network is up, it starts TcpService with logintype "simu" and shows a non-cancelable loading
 * dialog. It sets loginInProgress and schedules LoginTimeoutCheckRunnable 60 seconds later.
 * Without network it shows a notice dialog whose button only dismisses it.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.LoadingDialog;
import joey.present.util.NetworkUtil;

final class StartLoginClickListener implements View.OnClickListener {
	final ModelJY owner;

	StartLoginClickListener(ModelJY paramModelJY) {
		owner = paramModelJY;
	}

	public final void onClick(View paramView) {
		if (ModelJY.checkInput(owner)) {
			if (NetworkUtil.isNetworkAvailable(owner)) {
				TradingJY.networkConnected = true;
				owner.tcpServiceIntent = new Intent(owner, TcpService.class);
				owner.tcpServiceIntent.putExtra("logintype", "simu");
				owner.startService(owner.tcpServiceIntent);
				owner.loadingTask = LoadingDialog.create(owner);
				owner.loadingTask.setCancelable(false);
				owner.loadingTask.setCanceledOnTouchOutside(false);
				owner.loadingTask.show();
				// Set while a login is in progress; a result or a retry clears it, and the
				// timeout check reads it.
				ModelJY.loginInProgress = true;
				// onClick runs on the UI thread, so this Handler posts the check to that thread's
				// looper 60000 ms later.
				new Handler().postDelayed(new LoginTimeoutCheckRunnable(this), 60000L);
			} else {
				Dialog localDialog = new Dialog(owner, 2131361797);
				localDialog.setContentView(2130903120);
				TextView localTextView1 = (TextView) localDialog.findViewById(2131427697);
				TextView localTextView2 = (TextView) localDialog.findViewById(2131427696);
				localTextView1.setText("当前无网络，请检查网络设置");
				localTextView2.setText("提示：");
				((Button) localDialog.findViewById(2131427698)).setOnClickListener(new DismissNetworkDialogListener(this, localDialog));
				localDialog.show();
			}
		}
	}
}
