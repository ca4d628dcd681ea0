/*
 * Click handler that closes the NewsView activity by calling finish.
 */
package joey.present.view;

import android.view.View;

final class NewsViewBackClickListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsViewBackClickListener(NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(View view1) {
		view.finish();
	}
}
