/*
 * Opens the URL of the tapped TransView news item with an ACTION_VIEW intent, so whichever app
 * handles that link shows it.
 */
package joey.present.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

final class TransItemClickListener implements AdapterView.OnItemClickListener {
	final TransView view;

	TransItemClickListener(TransView view1) {
		super();
		view = view1;
	}

	public final void onItemClick(AdapterView adapterview, View view1, int i,
			long l) {
		// Positions at or past newsItems.size() are ignored.
		if (view.newsItems.size() > i) {
			NewsItem newsitem = (NewsItem) view.newsItems.get(i);
			com.umeng.a.a.a(view, newsitem.getId());
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(newsitem.getUrl()));
			view.startActivity(intent);
		}
	}
}
