/*
 * Thread that, if setReady was called before it runs, has the view send its user-info request and
 * then its name request, printing any exception. Without setReady, run does nothing.
 */
package joey.present.trade.ui;

import android.os.Handler;

final class ProgressUpdateThread extends Thread {

	public ProgressUpdateThread(JYUserinfoview jyuserinfoview, Handler handler) {
		super("ProgressThread");
		userinfo = jyuserinfoview;
		this.handler = handler;
	}

	public final void setReady() {
		ready = 1;
	}

	@Override
	public final void run() {
		if (1 == ready) {
			try {
				userinfo.sendUserInfoRequest();
				userinfo.sendNameRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final JYUserinfoview userinfo;
	Handler handler;
	int ready;
}
