/*
 * Starts a contest login when the button is clicked. Once the owner's input check passes and the
 * network is up, it reduces the last character of the account text to a parity flag. It starts
 * TcpService with logintype "simu_dasai" and that flag as "lastname12", shows a non-cancelable
 * loading dialog and schedules a 60-second timeout check. Without network it shows a notice dialog
 * instead.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.trade.conn.LoadingDialog;
import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;

final class DasaiStartLoginClickListener implements View.OnClickListener {
	final ModelJY_Dasai owner;

	DasaiStartLoginClickListener(ModelJY_Dasai paramModelJY_Dasai) {
		owner = paramModelJY_Dasai;
	}

	public final void onClick(View paramView) {
		if (owner.checkLoginInput()) {
			if (NetworkUtil.isNetworkAvailable(owner)) {
				String str1 = owner.etAuthorize.getText().toString().trim();
				// Takes the last character of the trimmed account text; for "abc7" this gives "7".
				String str2 = str1.substring(str1.length() - 1, str1.length());
				AppLogger localAppLogger = owner.logger;
				String str3 = "lastString=" + str2;
				AppLogger.log();
				int j = -1;
				// For "abc7", j becomes 7 and then 1; for "abcx" parsing fails and j stays -1,
				// which is sent as is.
				try {
					j = Integer.parseInt(str2);
				} catch (Exception localException) {
				}
				localAppLogger = owner.logger;
				str3 = "before12 last=" + j;
				AppLogger.log();
				// reduce the last digit of the name to its parity: 0 even, 1 odd, -1 if not a digit
				if (j != -1) {
					if (j % 2 == 0) {
						j = 0;
					} else {
						j = 1;
					}
				}
				localAppLogger = owner.logger;
				str3 = "after12 last=" + j;
				AppLogger.log();
				TradingJY.networkConnected = true;
				owner.tcpServiceIntent = new Intent(owner, TcpService.class);
				owner.tcpServiceIntent.putExtra("logintype", "simu_dasai");
				owner.tcpServiceIntent.putExtra("lastname12", j);
				owner.startService(owner.tcpServiceIntent);
				// The dialog ignores back presses and outside touches, so it stays up until code
				// dismisses it, such as DasaiMessageHandler on a result.
				owner.connection = LoadingDialog.create(owner);
				owner.connection.setCancelable(false);
				owner.connection.setCanceledOnTouchOutside(false);
				owner.connection.show();
				// initialized marks a login in progress for the timeout check.
				ModelJY_Dasai.initialized = true;
				// onClick runs on the UI thread, so this Handler posts the check to that thread's
				// looper after 60000 ms.
				new Handler().postDelayed(new DasaiLoginTimeoutCheckRunnable(this), 60000L);
			} else {
				Dialog localDialog = new Dialog(owner, 2131361797);
				localDialog.setContentView(2130903120);
				TextView localTextView1 = (TextView) localDialog.findViewById(2131427697);
				TextView localTextView2 = (TextView) localDialog.findViewById(2131427696);
				localTextView1.setText("当前无网络，请检查网络设置");
				localTextView2.setText("提示：");
				((Button) localDialog.findViewById(2131427698)).setOnClickListener(new DasaiLoginDismissDialogListener(this, localDialog));
				localDialog.show();
			}
		}
	}
}
