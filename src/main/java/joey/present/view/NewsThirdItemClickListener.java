/*
 * Click handler for the third banner entry: opens InforDetailView with a "link" extra of
 * view.contentUrl followed by the banner link of bannerNews item 2.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import joey.present.model.NewsItem;

final class NewsThirdItemClickListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsThirdItemClickListener(final NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(final View view1) {
		final Intent intent = new Intent(view, InforDetailView.class);
		final Bundle bundle = new Bundle();
		// Needs at least three entries in bannerNews; a null contentUrl becomes the text "null".
		bundle.putString("link", new StringBuilder(String.valueOf(view.contentUrl)).append(((NewsItem) view.bannerNews.get(2)).getBannerLink()).toString());
		System.out.println(bundle);
		intent.putExtras(bundle);
		view.startActivity(intent);
	}
}
