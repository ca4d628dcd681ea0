/*
 * Click handler that opens the WebView_zc2 activity from its LoginTab owner, with no extras on the
 * intent.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_zc2;

final class OpenSecondWebPageListener implements View.OnClickListener {
	final LoginTab owner;

	OpenSecondWebPageListener(LoginTab paramLoginTab) {
		owner = paramLoginTab;
	}

	public final void onClick(View paramView) {
		owner.startActivity(new Intent(owner, WebView_zc2.class));
	}
}
