/*
 * Shows the login-timeout notice for the flow behind DasaiLoginTimeoutCheckRunnable. It first
 * closes the owner's connection dialog if it is still showing, then opens a custom dialog with the
 * timeout message. The dialog's OK button, through StopServiceClickListener, stops the TCP
 * service.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;

final class LoginTimeoutRunnable implements Runnable {
    LoginTimeoutRunnable(final DasaiLoginTimeoutCheckRunnable parent) {
        this.parent = parent;
    }

    final DasaiLoginTimeoutCheckRunnable parent;

    public final void run() {

        if(this.parent.parent.owner.connection.isShowing()){

            this.parent.parent.owner.connection.dismiss();
        }

        final Dialog dialog = new Dialog(this.parent.parent.owner , R.style.MyDialog);
        dialog.setContentView(R.layout.customdialog);
        TextView text = (TextView)dialog.findViewById(R.id.text);
        TextView title = (TextView)dialog.findViewById(R.id.title);
        text.setText("登录超时，请重试。\n错误号10101");
        title.setText("提示：");
        Button ok = (Button)dialog.findViewById(R.id.okbutton);
        // The service is stopped only when OK is pressed, so the connection stays up until the
        // user acknowledges the message.
        ok.setOnClickListener(new StopServiceClickListener( this, dialog));
        dialog.show();
    }

}
