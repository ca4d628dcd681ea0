/*
 * Runs on TrueJY's UI thread when the 60-second login check finds no result. It closes the loading
 * dialog in session if it is still up and shows a timeout message. The message's OK button clears
 * TrueJY.loginInProgress.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;

final class ShowTimeoutDialogRunnable implements Runnable {
    final LoginTimeoutCheckRunnable2 outer;

    ShowTimeoutDialogRunnable(final LoginTimeoutCheckRunnable2 outer) {
        this.outer = outer;
    }

    public final void run() {

        // The non-cancelable loading dialog is closed first, so the timeout notice is not left
        // stacked over a dialog the user cannot dismiss.
        if(this.outer.outer.outer.session.isShowing()){

            this.outer.outer.outer.session.dismiss();
        }

        final Dialog dialog = new Dialog(this.outer.outer.outer , R.style.MyDialog);
        dialog.setContentView(R.layout.customdialog);
        TextView text = (TextView)dialog.findViewById(R.id.text);
        TextView title = (TextView)dialog.findViewById(R.id.title);
        text.setText("登录超时，请重试。\n错误号10101");
        title.setText("提示：");
        Button ok = (Button)dialog.findViewById(R.id.okbutton);
        ok.setOnClickListener(new TimeoutDialogDismissListener( this, dialog));
        dialog.show();
    }

}
