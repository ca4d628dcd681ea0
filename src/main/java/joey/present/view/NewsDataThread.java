/*
 * Background loader for NewsView that runs the fetch chosen by mode and reports through a Handler,
 * with an int under "total": 1 means types ready, 2 an error, 3 data refreshed and 4 data the
 * handler should load again. view.typeFilter carries the error text. It is cleared on success and
 * set to a fixed message on failure, each time before the message is sent, so the handler reads
 * the value that matches the code. setMode must be called before start.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class NewsDataThread extends Thread {
	final NewsView view;
	Handler handler;
	/**
	 * Values other than 0 to 4 make run send nothing.
	 */
	int mode;

	NewsDataThread(final NewsView newsview, final Handler handler) {
		super();
		this.view = newsview;
		this.handler = handler;
	}

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	@Override
	public final void run() {
		if (mode == 0) {
			try {
				// On failure mode 0 reports code 2 and returns, which skips the first news fetch
				// below.
				NewsView.initNewsTypes(view);
				view.typeFilter = "";
				final Message message = handler.obtainMessage();
				final Bundle bundle = new Bundle();
				bundle.putInt("total", 1);
				message.setData(bundle);
				handler.sendMessage(message);
			} catch (final Exception exception) {
				view.progressDialog.dismiss();
				view.typeFilter = "\u65E0\u6CD5\u521D\u59CB\u5316\u7A0B\u5E8F\uFF01\u8BF7\u68C0\u67E5\u7F51\u7EDC\u95EE\u9898\uFF0C\u91CD\u542F\u7A0B\u5E8F";
				final Message message1 = handler.obtainMessage();
				final Bundle bundle1 = new Bundle();
				bundle1.putInt("total", 2);
				message1.setData(bundle1);
				handler.sendMessage(message1);
				return;
			}
			// After the types load, news for an empty type name is fetched; success sends code 3
			// after the code 1 already sent.
			try {
				NewsView.fetchNews(view, "", false);
				view.progressDialog.dismiss();
				final Message message2 = handler.obtainMessage();
				final Bundle bundle2 = new Bundle();
				bundle2.putInt("total", 3);
				message2.setData(bundle2);
				view.typeFilter = "";
				handler.sendMessage(message2);
			} catch (final Exception exception1) {
				view.progressDialog.dismiss();
				final Message message3 = handler.obtainMessage();
				final Bundle bundle3 = new Bundle();
				bundle3.putInt("total", 2);
				message3.setData(bundle3);
				view.typeFilter = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message3);
			}
		}
		// Mode 1, started by the category buttons, fetches currentTypeName with false and
		// dismisses the progress dialog on either outcome.
		if (mode == 1) {
			try {
				NewsView.fetchNews(view, view.currentTypeName, false);
				view.progressDialog.dismiss();
				final Message message4 = handler.obtainMessage();
				final Bundle bundle4 = new Bundle();
				bundle4.putInt("total", 3);
				message4.setData(bundle4);
				view.typeFilter = "";
				handler.sendMessage(message4);
			} catch (final Exception exception2) {
				view.progressDialog.dismiss();
				final Message message5 = handler.obtainMessage();
				final Bundle bundle5 = new Bundle();
				bundle5.putInt("total", 2);
				message5.setData(bundle5);
				view.typeFilter = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message5);
			}
		}
		// Mode 2 replies with code 4, so the handler fetches the same type again on its own
		// thread.
		if (mode == 2) {
			try {
				NewsView.fetchNews(view, view.currentTypeName, false);
				view.progressDialog.dismiss();
				final Message message6 = handler.obtainMessage();
				final Bundle bundle6 = new Bundle();
				bundle6.putInt("total", 4);
				message6.setData(bundle6);
				view.typeFilter = "";
				handler.sendMessage(message6);
			} catch (final Exception exception3) {
				view.progressDialog.dismiss();
				final Message message11 = handler.obtainMessage();
				final Bundle bundle11 = new Bundle();
				bundle11.putInt("total", 2);
				message11.setData(bundle11);
				view.typeFilter = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message11);
			}
		}
		// Mode 3 differs from mode 1 only in passing true.
		if (mode == 3) {
			try {
				NewsView.fetchNews(view, view.currentTypeName, true);
				view.progressDialog.dismiss();
				final Message message7 = handler.obtainMessage();
				final Bundle bundle7 = new Bundle();
				bundle7.putInt("total", 3);
				message7.setData(bundle7);
				view.typeFilter = "";
				handler.sendMessage(message7);
			} catch (final Exception exception4) {
				view.progressDialog.dismiss();
				final Message message8 = handler.obtainMessage();
				final Bundle bundle8 = new Bundle();
				bundle8.putInt("total", 2);
				message8.setData(bundle8);
				view.typeFilter = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message8);
			}
		}
		if (mode == 4) {
			try {
				// btnIndex "0" passes false; any other value, null included, passes true.
				if ("0".equals(view.btnIndex)) {
					// Fetch failures are printed and swallowed, so code 3 is sent even when
					// nothing new was loaded.
					try {
						NewsView.fetchLatestNews(view, view.currentTypeName, false);
					} catch (final Exception exception5) {
						exception5.printStackTrace();
					}
				} else {
					try {
						NewsView.fetchLatestNews(view, view.currentTypeName, true);
					} catch (final Exception exception6) {
						exception6.printStackTrace();
					}
				}
				// This path never dismisses progressDialog; the refresh listener that starts mode
				// 4 shows none.
				final Message message9 = handler.obtainMessage();
				final Bundle bundle9 = new Bundle();
				bundle9.putInt("total", 3);
				message9.setData(bundle9);
				view.typeFilter = "";
				handler.sendMessage(message9);
			} catch (final Exception exception7) {
				view.progressDialog.dismiss();
				final Message message10 = handler.obtainMessage();
				final Bundle bundle10 = new Bundle();
				bundle10.putInt("total", 2);
				message10.setData(bundle10);
				view.typeFilter = "\u65E0\u6CD5\u53D6\u5F97\u6570\u636E\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
				handler.sendMessage(message10);
			}
		}
	}
}
