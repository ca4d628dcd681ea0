/*
 * Shows the string stored under "message" in the message data as a toast on the service's
 * application context; the duration 1 is the value of Toast.LENGTH_LONG.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NewsToastHandler extends Handler {

	final NewsOnTopService service;

	NewsToastHandler(NewsOnTopService service) {
		super();
		this.service = service;
	}

	public void handleMessage(Message msg) {
		String messageStr = msg.getData().getString("message");
		Toast.makeText(service.getApplicationContext(), messageStr, 1).show();
	}
}
