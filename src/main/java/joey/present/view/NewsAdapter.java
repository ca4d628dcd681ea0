package joey.present.view;

import joey.present.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the news list: the rows passed in (one per entry of the news view's list when it was
 * built).
 */
final class NewsAdapter extends BaseAdapter
{
	final NewsView newsView;
	private NewsView activity;
	private List items;

	public NewsAdapter(NewsView newsView, Context context, List items)
	{
		this.newsView = newsView;
		activity = (NewsView)context;
		this.items = items;
	}

	public final int getCount()
	{
		// The rows shown: loader threads replace newsItems before the new adapter is set.
		return items.size();
	}

	public final Object getItem(int position)
	{
		return newsView.newsItems.get(position);
	}

	public final long getItemId(int position)
	{
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = null;
		// A negative position or an empty news list yields a null view.
		if ((position >= 0) && (items.size() > 0))
		{
			itemView = convertView;
			if (convertView == null)
				itemView = LayoutInflater.from(activity).inflate(R.layout.new_list_item, null);
			TextView vNewsTypeHead = (TextView)itemView.findViewById(R.id.NewsTypeHead);
			TextView vNewsTypeTime = (TextView)itemView.findViewById(R.id.NewsTypeTime);
			itemView.findViewById(R.id.NewsTypeID);
			// Each row is a map keyed by "newsTypeHead" and "newsTypeTime", both read as strings.
			Map map = (Map)items.get(position);
			vNewsTypeHead.setText((String)map.get("newsTypeHead"));
			vNewsTypeTime.setText((String)map.get("newsTypeTime"));
			vNewsTypeHead.setTextColor(newsView.getResources().getColor(2131165191));
			vNewsTypeTime.setTextColor(newsView.getResources().getColor(2131165191));
		}
		return itemView;
	}
}
