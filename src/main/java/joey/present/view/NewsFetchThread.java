/*
 * Background job that builds view.url from view.feedUrl, parses the stream read from that URL with
 * view.helper into view.bannerNews, then sends an empty message with what 1 to its handler.
 */
package joey.present.view;

import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;

final class NewsFetchThread extends Thread {
	final NewsView view;
	private final Handler handler;

	NewsFetchThread(final NewsView newsview, final Handler handler) {
		super();
		this.view = newsview;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			view.url = new URL(view.feedUrl);
			final HttpURLConnection connection = (HttpURLConnection) (view.url.openConnection());
			connection.setRequestMethod("GET");
			view.bannerNews = view.helper.parse(view.url.openStream());
			System.out.println("newlist.size()" + view.bannerNews.size());
			handler.sendEmptyMessage(1);
		} catch (final Exception exception) {
			System.out.println("异常");
			exception.printStackTrace();
		}
	}
}
