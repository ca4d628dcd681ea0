/*
 * Click handler on the market center screen that checks the device network and then the shared
 * trade channel before handing work to the owner's uiHandler. A failed check writes its message
 * into one confirm dialog and shows it, and that dialog's button only dismisses it. When both
 * checks pass, it shows a loading dialog and posts a message with "total" 77, leaving the next
 * step to the handler.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.util.AppLogger;
import joey.present.util.NetworkUtil;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.SocketHolder;

final class MktOrderClickListener implements View.OnClickListener {
    final JYMktCenterView owner;

    MktOrderClickListener(JYMktCenterView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        boolean canProceed = true;
        Dialog dialog = new Dialog(this.owner, R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.jysdk_tsjc_confirm_dialog);
        TextView titleView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title1);
        TextView hintView = (TextView) dialog.findViewById(R.id.tsjc_confirm_order_dialog_title2);
        ((Button) dialog.findViewById(R.id.tsjc_confirm_order_dialog_btn)).setOnClickListener(new DismissDialogListenerF(this, dialog));
        if (!NetworkUtil.isNetworkAvailable(this.owner)) {
            canProceed = false;
            // The text reads "No network at present, please check network settings", with "Tip:"
            // as the heading.
            titleView.setText("当前无网络，请检查网络设置");
            hintView.setText("提示：");
            dialog.show();
        }

        // The channel is checked only when there is a network, so at most one dialog shows per
        // click.
        if (canProceed) {
            try {
                if (!SocketHolder.channel.isConnected()) {
                    titleView.setText("交易服务器连接失败!");
                    hintView.setText("提示：");
                    dialog.show();
                    canProceed = false;
                }
            } catch (Exception e) {
                titleView.setText("交易服务器连接失败!");
                hintView.setText("提示：");
                dialog.show();
                canProceed = false;
            }
        }

        if (canProceed) {
            AppLogger logger = this.owner.logger;
            AppLogger.log();
            this.owner.loadingDialog = LoadingDialog.create(this.owner);
            this.owner.loadingDialog.show();
            Message message = this.owner.uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("total", 77);
            message.setData(bundle);
            this.owner.uiHandler.sendMessage(message);
        }

    }
}
