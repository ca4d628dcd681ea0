/*
 * Checks connectivity on click before reloading the account screen. It builds a notice dialog,
 * then tests the device network and then the trade socket channel. The first failure writes its
 * message into the dialog, shows it and clears a local flag that stops the later steps. Only when
 * both checks pass does it show a loading dialog, empty the sub-order list and send the user-info
 * and name requests.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import joey.present.R;
import joey.present.trade.conn.LoadingDialog;
import joey.present.trade.conn.SocketHolder;
import joey.present.util.NetworkUtil;

/**
 * 网络检查点击监听器
 */
final class NetworkCheckClickListener implements View.OnClickListener {
    NetworkCheckClickListener(JYUserinfoview userinfoView) {
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void onClick(View clickedView) {
        Dialog dialog = new Dialog(userinfoView, R.style.alertdialog_my); // 创建网络提示对话框
        dialog.setContentView(R.layout.ui_activity_dialog); // 设置对话框布局
        TextView infoTextView = (TextView) dialog.findViewById(R.id.textInfo); // 获取信息文本
        TextView titleTextView = (TextView) dialog.findViewById(R.id.alerttitle); // 获取标题文本
        Button confirmButton = (Button) dialog.findViewById(R.id.buttontdialogok); // 获取确定按钮
        // The OK button only dismisses this notice dialog.
        confirmButton.setOnClickListener(new NetworkDialogDismissListener(this, dialog)); // 设置点击关闭对话框
        boolean networkAvail = true;
        
        // 检查网络连接
        if (!NetworkUtil.isNetworkAvailable(userinfoView)) {
            networkAvail = false;
            infoTextView.setText("当前无网络，请检查网络设置"); // 提示无网络
            titleTextView.setText("提示："); // 设置标题
            dialog.show(); // 显示对话框
        }
        
        // 检查服务器连接
        try {
            // The channel is checked only if the network test passed, so at most one notice is
            // shown per click.
            if (networkAvail && !SocketHolder.channel.isConnected()) {
                networkAvail = false;
                infoTextView.setText("交易服务器连接失败!"); // 提示服务器连接失败
                titleTextView.setText("提示："); // 设置标题
                dialog.show(); // 显示对话框
            }
        } catch (Exception e) {
            // Any exception while reading the channel state counts as a failed server connection
            // and shows the same message.
            networkAvail = false;
            infoTextView.setText("交易服务器连接失败!"); // 提示服务器连接失败
            titleTextView.setText("提示："); // 设置标题
            dialog.show(); // 显示对话框
        }
        
        // 网络正常,重新加载数据
        if (networkAvail) {
            // A loading dialog the view already holds is kept as is, not created or shown again.
            if (userinfoView.loadingDialog == null) {
                userinfoView.loadingDialog = LoadingDialog.create(userinfoView); // 创建加载对话框
                userinfoView.loadingDialog.setCanceledOnTouchOutside(false); // 设置不可点击外部关闭
                userinfoView.loadingDialog.show(); // 显示加载对话框
            }
            userinfoView.logger.log();
            // A null list is skipped, and a non-null one is emptied before the requests go out.
            if (userinfoView.orderList != null) userinfoView.orderList.clear(); // 清空子单列表
            try {
                // If the first request throws, the name request is skipped and the error is only
                // printed.
                userinfoView.sendUserInfoRequest(); // 发送用户信息请求
                userinfoView.sendNameRequest(); // 发送名称请求
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
