/*
 * Click handler on the ModelJY_Dasai screen that starts WebView_findpswd without finishing the
 * current activity, so back returns to it.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_findpswd;

final class OpenFindPswdClickListener implements View.OnClickListener {
    final ModelJY_Dasai outer;

    OpenFindPswdClickListener(final ModelJY_Dasai outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        final Intent intent = new Intent(this.outer , WebView_findpswd.class);
        this.outer.startActivity(intent);
    }
}
