/*
 * Starts a real-account login from the TrueJY screen once TrueJY.login() accepts the input. With a
 * network, it starts TcpService with logintype "real", shows a non-cancelable loading dialog
 * stored in session, sets TrueJY.loginInProgress and schedules a check 60 seconds later.
 * TrueJYResultHandler clears loginInProgress when a result arrives, so the check shows its timeout
 * dialog only when none came. Without a network, it shows a notice dialog and starts nothing.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.LoadingDialog;

final class LoginClickListener implements View.OnClickListener {
    final TrueJY outer;

    LoginClickListener(final TrueJY outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        // A false result from login() ends the click before the network check, service start or
        // any dialog.
        if (!this.outer.login()) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.outer)) {
            TradingJY.networkConnected = true;
            this.outer.serviceIntent = new Intent(this.outer, TcpService.class);
            this.outer.serviceIntent.putExtra("logintype", "real");
            this.outer.startService(this.outer.serviceIntent);
            // Cancelable and touch-outside are both off, so the user cannot close the loading
            // dialog. TrueJYResultHandler or ShowTimeoutDialogRunnable dismisses it.
            this.outer.session = LoadingDialog.create(this.outer);
            this.outer.session.setCancelable(false);
            this.outer.session.setCanceledOnTouchOutside(false);
            this.outer.session.show();
            TrueJY.loginInProgress = true;
            // A Handler built with no arguments posts to the current thread's looper, here the one
            // running the click, so the check runs 60000 ms later on that thread. The posted check
            // is never removed, so it relies on loginInProgress to decide what to do.
            final Handler handler = new Handler();
            handler.postDelayed(new LoginTimeoutCheckRunnable2(this), 60000L);
        } else {

            // The no-network notice uses the shared customdialog layout. Its OK button only
            // dismisses it, leaving loginInProgress and the service untouched.
            final Dialog dialog = new Dialog(this.outer, R.style.MyDialog);
            dialog.setContentView(R.layout.customdialog);
            final TextView text = (TextView)dialog.findViewById(R.id.text);
            TextView title = (TextView)dialog.findViewById(R.id.title);
            text.setText("当前无网络，请检查网络设置");
            title.setText("提示：");
            Button ok = (Button)dialog.findViewById(R.id.okbutton);
            ok.setOnClickListener(new NoNetworkDismissListener5( this, dialog));
            dialog.show();
        }
    }
}
