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

final class NewsListItemOpenListener implements android.widget.AdapterView.OnItemClickListener {
	final NewsView view;

	NewsListItemOpenListener(final NewsView newsview) {
		super();
		view = newsview;
	}

	@Override
	public final void onItemClick(final AdapterView adapterView, final View view1, final int index, final long id) {
		// Accepts 0 to size minus one; with 3 items, position 3 is ignored.
		if ((view.newsItems.size() > index) && index >= 0) {
			final NewsItem newsItem = (NewsItem) view.newsItems.get(index);
			final Intent intent = new Intent(view, InforDetailView.class);
			final Bundle bundle = new Bundle();
			bundle.putString("link", new StringBuilder(String.valueOf(view.contentUrl)).append(newsItem.getLink()).toString());
			intent.putExtras(bundle);
			view.startActivity(intent);
		}
	}
}
