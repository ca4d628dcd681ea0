/*
 * Click handler for the first banner entry: opens InforDetailView with a "link" extra made of
 * view.contentUrl followed by the banner link of bannerNews item 0.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import joey.present.model.NewsItem;

final class NewsFirstItemClickListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsFirstItemClickListener(final NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(final View view1) {
		final Intent intent = new Intent(view, InforDetailView.class);
		final Bundle bundle = new Bundle();
		// Needs at least one entry in bannerNews; String.valueOf writes "null" when contentUrl is
		// null.
		bundle.putString("link", new StringBuilder(String.valueOf(view.contentUrl)).append(((NewsItem) view.bannerNews.get(0)).getBannerLink()).toString());
		System.out.println(bundle);
		intent.putExtras(bundle);
		view.startActivity(intent);
	}
}
