/*
 * Click handler on the TrueJY screen that starts the WebView_changepswd activity; TrueJY is not
 * finished, so back returns to it.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_changepswd;

/**
 * 网页修改用户名、密码
 */
final class OpenChangePswdListener implements View.OnClickListener {

    final TrueJY outer;

    OpenChangePswdListener(final TrueJY outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        final Intent intent = new Intent(this.outer , WebView_changepswd.class);
        this.outer.startActivity(intent);
    }
}
