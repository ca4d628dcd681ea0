/*
 * Reader loop that runs while FenbiView.running is true. Each pass waits a second, then blocks on
 * the shared UDP socket. A reply naming the user becomes a QuoteMessage, which is stored as
 * currentItem and posted to the UI handler with total 4. A read failure instead posts total 2 with
 * a failure status text, and the loop continues.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import joey.present.model.QuoteMessage;

final class ReceiveThread4 extends Thread {
	final FenbiView fenbiView;
	private long pollIntervalMs = 10000;
	Handler handler;
	
	ReceiveThread4(FenbiView fenbiView, Handler h) {
		this.fenbiView = fenbiView;
		handler = h;
	}
	
	@Override
	public final void run() {
		while (fenbiView.running) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				fenbiView.socket.receive(fenbiView.receivePacket);
				String jsonResult = new String(fenbiView.receivePacket.getData(), 0, 1000);
				// The whole 1000-byte buffer is decoded, and a reply is used only if it contains
				// both braces and the user id.
				if (jsonResult.indexOf("{")>=0 && jsonResult.indexOf("}")>=0 && jsonResult.indexOf(fenbiView.userId)>=0) {
					QuoteMessage quote = fenbiView.networkUtil.parse(jsonResult, fenbiView.currentItem);
					// A null parse result skips the message and goes back to the one-second sleep.
					if (quote == null) continue;
					fenbiView.currentItem = quote;
					Message msg = handler.obtainMessage();
					msg.obj = fenbiView.currentItem;
					Bundle data = new Bundle();
					data.putInt("total", 4);
					msg.setData(data);
					
					fenbiView.statusMessage = "";
					handler.sendMessage(msg);
				}
			} catch (IOException e) {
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
