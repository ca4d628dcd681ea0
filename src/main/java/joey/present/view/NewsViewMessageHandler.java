/*
 * Handler that acts on the codes NewsDataThread puts under "total": 1 draws the button bar, 2
 * shows typeFilter as an error if it is not empty, 3 refreshes the list, and 4 fetches again, then
 * refreshes and shows a toast.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NewsViewMessageHandler extends Handler {
    final NewsView view;

    NewsViewMessageHandler(NewsView newsview) {
        super();
        view = newsview;
    }

    public final void handleMessage(Message message) {
        Bundle bundle = message.getData();
        // A message without this key reads 0 and matches no case.
        int i = bundle.getInt("total");
        if(i == 1)
            NewsView.drawButtonBar(view);
        if(i == 2 && !"".equals(view.typeFilter))
            view.showMessage("\u5F02\u5E38", view.typeFilter);
        if(i == 3)
            view.refreshNews();
        if(i == 4)
        {
            try {
                // Runs on this handler's own thread; a failure is printed and the list is still
                // refreshed.
                NewsView.fetchNews(view, view.currentTypeName, false);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            view.refreshNews();
            Toast.makeText(view.getApplicationContext(), "\u6570\u636E\u5DF2\u66F4\u65B0!", 2000).show();
        }
    }
}
