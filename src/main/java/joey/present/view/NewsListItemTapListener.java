/*
 * Item-click handler for a list backed by view.newsItems: a valid position opens InforDetailView
 * with a "link" extra of view.contentUrl plus that item's link.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

final class NewsListItemTapListener implements android.widget.AdapterView.OnItemClickListener {
	final NewsView view;

	NewsListItemTapListener(NewsView newsview) {
		super();
		view = newsview;
	}

	@Override
	public final void onItemClick(final AdapterView adapterview, final View view1, final int i, final long l) {
		// True for 0 to size minus one; with 2 items, position 2 is ignored.
		final boolean flag = (view.newsItems.size() > i) && i >= 0;
		if (flag) {
			final Intent intent = new Intent(view, InforDetailView.class);
			final Bundle bundle = new Bundle();
			bundle.putString("link", new StringBuilder(String.valueOf(view.contentUrl)).append(((NewsItem) view.newsItems.get(i)).getLink()).toString());
			intent.putExtras(bundle);
			view.startActivity(intent);
		}
	}
}
