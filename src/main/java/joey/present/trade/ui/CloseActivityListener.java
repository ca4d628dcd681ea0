/*
 * Click listener that closes the screen by calling finish() on the JYTspcView_xg activity it was
 * given.
 */
package joey.present.trade.ui;

import android.view.View;

//关闭界面 OnClick 事件
final class CloseActivityListener implements View.OnClickListener {
    final JYTspcView_xg view;

    CloseActivityListener(final JYTspcView_xg view) {
        this.view = view;
    }

    public final void onClick(final View v) {
        this.view.finish();
    }
}
