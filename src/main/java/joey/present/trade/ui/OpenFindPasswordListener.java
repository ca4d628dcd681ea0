/*
 * Click handler that opens the WebView_findpswd activity from its ModelJY owner, with no extras on
 * the intent.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.WebView_findpswd;

final class OpenFindPasswordListener implements View.OnClickListener {
	final ModelJY owner;

	OpenFindPasswordListener(ModelJY paramModelJY) {
		owner = paramModelJY;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(owner, WebView_findpswd.class);
		owner.startActivity(localIntent);
	}
}
