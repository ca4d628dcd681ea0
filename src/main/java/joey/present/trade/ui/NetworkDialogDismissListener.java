/*
 * Closes the notice dialog built by NetworkCheckClickListener when its OK button is clicked. The
 * owner reference is stored, but the click only dismisses the dialog.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 网络对话框关闭监听器
 */
final class NetworkDialogDismissListener implements View.OnClickListener {
    NetworkDialogDismissListener(NetworkCheckClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    final NetworkCheckClickListener owner;
    private final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        dialog.dismiss(); // 关闭对话框
    }
}
