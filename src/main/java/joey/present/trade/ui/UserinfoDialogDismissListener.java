/*
 * Dismisses the dialog it was given when clicked. It also keeps a reference to the view, which the
 * click does not use.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听器
 */
final class UserinfoDialogDismissListener implements View.OnClickListener {
    UserinfoDialogDismissListener(JYUserinfoview userinfoView, Dialog dialog) {
        this.userinfoView = userinfoView;
        this.dialog = dialog;
    }

    final JYUserinfoview userinfoView;
    private final Dialog dialog;

    @Override
    public final void onClick(View clickedView) {
        dialog.dismiss(); // 关闭对话框
    }
}
