/*
 * While the view's running flag is set, starts a new DataFetchThread3 with taskType 2 every
 * pollInterval milliseconds (10000), so each successful round reaches the handler as message 4.
 */
package joey.present.view;

import android.os.Handler;

import joey.present.util.AppLogger;

class PollingThread extends Thread {
	final OptionalView optionalView;
	private long pollInterval = 10000;
	Handler handler;

	PollingThread(OptionalView optionalView, Handler handler) {
		this.optionalView = optionalView;
		this.handler = handler;
	}

	public void run() {
		while (optionalView.running) {
			@SuppressWarnings("unused")
			AppLogger appLogger = optionalView.logger;
			AppLogger.trace();
			optionalView.fetchThread = new DataFetchThread3(optionalView, optionalView.handler);
			// Set before start() so that run() takes the polling branch.
			optionalView.fetchThread.taskType = 2;
			optionalView.fetchThread.start();
			try {
				sleep(pollInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
