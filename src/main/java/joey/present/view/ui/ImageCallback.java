package joey.present.view.ui;

import android.graphics.drawable.Drawable;

/**
 * Told on the main thread when ImageLoader has loaded the image at url (null when it failed).
 */
public interface ImageCallback {
	/**
	 * url is the address the load was started for, so views tagged with it can be found.
	 */
	void onImageLoaded(Drawable drawable, String url);
}
