/*
 * Handler that, on any message, rebuilds the pager through NewsView.initPager and then starts the
 * image download for page 0; NewsPageChangeListener starts the downloads for pages 1 and 2.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class NewsViewReloadHandler extends Handler {
    final NewsView view;

    NewsViewReloadHandler(NewsView newsview) {
        super();
        view = newsview;
    }

    public final void handleMessage(Message message) {
        NewsView.initPager(view);
        (new Thread(new NewsImageLoadThread(view, 0))).start();
    }
}
