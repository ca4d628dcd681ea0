/*
 * Worker thread that calls FenbiView.openResultActivity for the current user and reports the
 * outcome to the UI handler. FenbiView.statusMessage is set before each send. The branch is chosen
 * by mode, which must be set before start(). A failure in either branch dismisses the progress
 * dialog and posts total 2 with a failure text.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class RefreshFetchThread extends Thread {
	int mode;
	final FenbiView fenbiView;
	Handler handler;
	
	RefreshFetchThread(FenbiView fenbiView, Handler h) {
		this.fenbiView = fenbiView;
		handler = h;
	}
	 
	public final void requestRefresh() {
		mode = 1;
	}
	
	@Override
	public final void run() {
		// Mode 1, set by requestRefresh, reports success with total 1. Mode 2 reports total 4 and
		// also dismisses the progress dialog. Any other mode, including the default 0, does
		// nothing.
		if(1 == mode) {
			try {
				fenbiView.openResultActivity(fenbiView.userId);
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 1);
				msg.setData(data);
				
				fenbiView.statusMessage = "";
				handler.sendMessage(msg);
			} catch (Exception e) {
				fenbiView.progressDialog.dismiss();
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				msg.setData(data);
				
				fenbiView.statusMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(msg);
			}
		} else if(2 == mode) {
			try {
				fenbiView.openResultActivity(fenbiView.userId);
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 4);
				msg.setData(data);
				
				fenbiView.statusMessage = "";
			    fenbiView.progressDialog.dismiss();
				handler.sendMessage(msg);
			} catch (Exception e) {
				fenbiView.progressDialog.dismiss();
				Message msg = handler.obtainMessage();
				Bundle data = new Bundle();
				data.putInt("total", 2);
				msg.setData(data);
				
				fenbiView.statusMessage = "无法取得数据！请稍后再试。";
				handler.sendMessage(msg);
			}
		}
	}
}
