package joey.present.view.ui;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads images by url in the background and keeps them in a soft cache.
 */
public final class ImageLoader {
	/**
	 * Soft references let the system reclaim images under memory pressure; a cleared entry stays
	 * in the map and counts as a miss.
	 */
	final Map<String, SoftReference<Drawable>> cache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	/**
	 * The cached image at url, or null after starting a load that ends in callback.
	 */
	public Drawable load(String url, ImageCallback callback) {
		SoftReference<Drawable> cached = cache.get(url);
		if (cached != null && cached.get() != null) {
			return cached.get();
		}
		// Nothing here tracks loads in progress, so each miss starts its own thread, even for a
		// url already being loaded.
		new ImageLoadThread(this, url, new ImageLoadHandler(this, callback, url)).start();
		return null;
	}

	/** The image at url, or null when it cannot be read. */
	static Drawable loadDrawable(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// Null when the bytes cannot be decoded; the stream is closed in either case.
				return Drawable.createFromStream(in, url);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
