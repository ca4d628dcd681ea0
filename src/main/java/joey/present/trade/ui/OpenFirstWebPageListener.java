/*
 * Click handler that opens the WebView_zc1 activity from its LoginTab owner, with no extras on the
 * intent.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_zc1;

final class OpenFirstWebPageListener implements View.OnClickListener {
	final LoginTab owner;

	OpenFirstWebPageListener(LoginTab paramLoginTab) {
		owner = paramLoginTab;
	}

	public final void onClick(View paramView) {
		owner.startActivity(new Intent(owner, WebView_zc1.class));
	}
}
