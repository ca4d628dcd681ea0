/*
 * Click handler on the TrueJY screen that starts WebView_findpswd and leaves TrueJY open beneath
 * it in the back stack.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_findpswd;

/**
 * 网页找回用户名、密码
 */
final class OpenFindPswdListener implements View.OnClickListener {
    final TrueJY outer;

    OpenFindPswdListener(final TrueJY outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        final Intent intent = new Intent(this.outer , WebView_findpswd.class);
        this.outer.startActivity(intent);
    }
}
