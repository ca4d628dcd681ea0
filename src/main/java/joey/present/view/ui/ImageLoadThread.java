/*
 * Worker thread that loads one URL's image. It stores the image in the loader's cache as a
 * SoftReference, then posts it to the given handler with what 0 and the drawable as obj.
 */
package joey.present.view.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread {
	final ImageLoader imageLoader;
	private final String url;
	private final Handler handler;
	
	ImageLoadThread(final ImageLoader imageLoader, 
			final String u, final Handler h) {
		this.imageLoader = imageLoader;
		url = u;
		handler = h;
	}
	
	@Override
	public final void run() {
        Drawable drawable = ImageLoader.loadDrawable(url);
        imageLoader.cache.put(url, new SoftReference<Drawable>(drawable));
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
	}
}
