/*
 * Runnable that downloads the image whose address is the "Img" value of pageData entry index,
 * decodes it into the shared view.bitmap and then posts an empty message to view.handler with what
 * equal to index.
 */
package joey.present.view;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

final class NewsImageLoadThread implements Runnable {
	final NewsView view;
	private int index;

	public NewsImageLoadThread(final NewsView newsview, final int index) {
		super();
		this.view = newsview;
		this.index = index;
		System.out.println("Thread run" + index);
	}

	public final void run() {
		InputStream inputstream;
		try {
			final URL url;
			url = new URL((String) ((Map) view.pageData.get(index)).get("Img"));
			final URLConnection urlconnection = url.openConnection();
			urlconnection.connect();
			inputstream = urlconnection.getInputStream();
			// The field is written before the message is posted because the receiver takes the
			// picture from view.bitmap, not from the message; decodeStream gives null for data it
			// cannot decode.
			view.bitmap = BitmapFactory.decodeStream(inputstream);
			inputstream.close();
		} catch (final Exception exception) {
			exception.printStackTrace();
		}
		// Sent even after a failure, in which case view.bitmap keeps its previous value.
		view.handler.sendEmptyMessage(index);
	}
}
