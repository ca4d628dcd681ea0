/*
 * Item-click handler for a list whose positions run one ahead of view.newsItems: position i opens
 * InforDetailView with view.contentUrl plus the link of item i minus one.
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import joey.present.model.NewsItem;

final class NewsListOffsetItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsView view;

    NewsListOffsetItemClickListener(NewsView newsview) {
        super();
        view = newsview;
    }

    public final void onItemClick(AdapterView adapterview, View view1, int i, long l) {
        view.newsItems.size();
        int j = view.newsItems.size();
        // Accepts 1 to size inclusive: with 4 items, position 0 is ignored, position 4 opens item
        // 3 and position 5 is ignored.
        boolean flag;
        // the list has a header row, so positions are shifted by one
        if(j >= i && i > 0)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            Intent intent = new Intent(view, InforDetailView.class);
            Bundle bundle = new Bundle();
            bundle.putString("link", (new StringBuilder(String.valueOf(view.contentUrl))).append(((NewsItem)view.newsItems.get(i - 1)).getLink()).toString());
            intent.putExtras(bundle);
            view.startActivity(intent);
        }
    }
}
