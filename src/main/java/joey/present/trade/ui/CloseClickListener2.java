/*
 * Closes the account screen on click: it sets LoginTab's finishRequested flag, then finishes the
 * view's activity.
 */
package joey.present.trade.ui;

import android.view.View;

/**
 * 关闭按钮点击监听器2
 */
final class CloseClickListener2 implements View.OnClickListener {
    CloseClickListener2(JYUserinfoview userinfoView) {
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void onClick(View clickedView) {
        LoginTab.finishRequested = true; // 设置退出标志
        userinfoView.finish(); // 结束Activity
    }
}
