/*
 * Shows the simulated-login timeout notice on the UI thread. It first dismisses the owner's
 * loading dialog if that dialog is still showing. It then builds a dialog with the timeout message
 * and wires its button to LoginTimeoutRetryListener, which clears the login state.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

final class LoginTimeoutDialogRunnable implements Runnable {
	final LoginTimeoutCheckRunnable parent;

	LoginTimeoutDialogRunnable(LoginTimeoutCheckRunnable paramLoginTimeoutCheckRunnable) {
		parent = paramLoginTimeoutCheckRunnable;
	}

	public final void run() {
		if (parent.parent.owner.loadingTask.isShowing()) {
			parent.parent.owner.loadingTask.dismiss();
		}
		Dialog localDialog = new Dialog(parent.parent.owner, 2131361797);
		localDialog.setContentView(2130903120);
		TextView localTextView1 = (TextView) localDialog.findViewById(2131427697);
		TextView localTextView2 = (TextView) localDialog.findViewById(2131427696);
		localTextView1.setText("登录超时，请重试。\n错误号10101");
		localTextView2.setText("提示：");
		((Button) localDialog.findViewById(2131427698)).setOnClickListener(new LoginTimeoutRetryListener(this, localDialog));
		localDialog.show();
	}
}
