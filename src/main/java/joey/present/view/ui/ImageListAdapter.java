/*
 * ArrayAdapter that shows ListEntry items as rows with a title and an image. The image comes from
 * ImageLoader's cache when present; otherwise the load runs asynchronously with an
 * AdapterImageCallback bound to this adapter. Row views are recycled through a ViewHolder stored
 * as the row's tag.
 */
package joey.present.view.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import joey.present.R;

/**
 * 图片列表适配器，图片异步加载显示
 * 
 */
public final class ImageListAdapter extends ArrayAdapter {

	public ImageListAdapter(Activity activity, List imageAndTexts,ListView listView) {
		// Resource id 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's default row.
		super(activity, 0, imageAndTexts);
		this.listView = listView;
		imageLoader = new ImageLoader();
	}

	/**
	 * 异步加载图像
	 */
	private ImageLoader imageLoader;

	/**
	 * 列表控件
	 */
	ListView listView;

	/**
	 * 重写ArrayAdapter的getView，生成列表行，当显示到某一行时调用
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		ViewHolder viewHolder = null;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.image_item, null);
			viewHolder = new ViewHolder(rowView);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
		}
		ListEntry listEntry = (ListEntry) getItem(position);
		String urlString = listEntry.getImageUrl();

		ImageView imageView = viewHolder.getImageView();
		// A recycled row can be reused for another position, so the tag records which URL this
		// image view is showing now.
		imageView.setTag(urlString);
		Drawable cachedImage = this.imageLoader.load(urlString,
				new AdapterImageCallback(this));

		// On a cache miss the image view keeps whatever drawable the recycled row already had.
		if (cachedImage != null) {
			imageView.setImageDrawable(cachedImage);
		}

		TextView textView = viewHolder.getTitleView();
		textView.setText(listEntry.getTitle());

		return rowView;
	}
}
