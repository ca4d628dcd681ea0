/*
 * Handler bound to one URL that hands the Drawable carried in a message's obj, together with that
 * URL, to an ImageCallback. It is built with no Looper, so it delivers on the thread that
 * constructed it.
 */
package joey.present.view.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler {
	final ImageLoader imageLoader;
	private final ImageCallback callback;
	private final String url;
	
	ImageLoadHandler(final ImageLoader imageLoader, 
			final ImageCallback callback, final String url) {
		this.imageLoader = imageLoader;
		this.callback = callback;
		this.url = url;
	}
	
	 @Override
     public final void handleMessage(Message message) {
             callback.onImageLoaded((Drawable) message.obj, url);
     }
}
