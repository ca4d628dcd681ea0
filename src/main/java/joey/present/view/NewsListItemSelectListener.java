/*
 * Item-click handler for a list backed by view.newsItems: a position from 0 to size minus one
 * opens InforDetailView with a "link" extra of view.contentUrl followed by that item's link; other
 * positions are ignored.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

final class NewsListItemSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsView view;

    NewsListItemSelectListener(NewsView newsview) {
        super();
        view = newsview;
    }

    public final void onItemClick(AdapterView adapterview, View view1, int i, long l) {
        boolean flag;
        // Example: with 3 items, positions 0 to 2 open an item and position 3 does nothing.
        if(view.newsItems.size() > i && i >= 0)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            Intent intent = new Intent(view, InforDetailView.class);
            Bundle bundle = new Bundle();
            bundle.putString("link", (new StringBuilder(String.valueOf(view.contentUrl))).append(((NewsItem)view.newsItems.get(i)).getLink()).toString());
            intent.putExtras(bundle);
            view.startActivity(intent);
        }
    }
}
