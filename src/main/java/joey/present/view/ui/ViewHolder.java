/*
 * Holds one list row's root view and finds its title and image children on first request, caching
 * each so later calls skip findViewById.
 */
package joey.present.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import joey.present.R;

/**
 * 对某一行中的面板视图进行封装
 * 
 * 
 */
public final class ViewHolder {

	/**
	 * 当前行的标题视图
	 */
	private TextView titleView;

	/**
	 * 当前行的图像视图
	 */
	private ImageView imageView;

	/**
	 * 当前行的根视图
	 */
	private View rootView;

	/**
	 * 初始化ViewHolder对象
	 */
	public ViewHolder(View v) {
		rootView = v;
	}

	public final TextView getTitleView() {
		// If the lookup returns null the field stays null, and the next call searches again.
		if (titleView == null) {
			titleView = (TextView) rootView.findViewById(R.id.title);
		}
		return titleView;
	}

	public final ImageView getImageView() {
		if (imageView == null) {
			imageView = (ImageView) rootView.findViewById(R.id.image);
		}
		return imageView;
	}
}
