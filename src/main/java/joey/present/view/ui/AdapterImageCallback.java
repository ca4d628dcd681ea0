package joey.present.view.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded image into the row ImageView that still wants it (tagged with its url).
 */
final class AdapterImageCallback implements ImageCallback {
	final ImageListAdapter adapter;

	AdapterImageCallback(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onImageLoaded(Drawable drawable, String url) {
		// Looked up when the image arrives, because a row may by then show another url; no match
		// leaves every row as it is. A null drawable clears the image.
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
