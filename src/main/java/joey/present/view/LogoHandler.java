/*
 * Ignores the message content, copies view.alpha onto logoImage and then invalidates it so the new
 * transparency is drawn.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {

	final LogoView view;

	LogoHandler(LogoView view) {
		super();
		this.view = view;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		view.logoImage.setAlpha(view.alpha);
		view.logoImage.invalidate();
	}
}
