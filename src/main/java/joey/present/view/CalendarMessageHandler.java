/*
 * Turns background-thread messages into UI feedback for CalendarView. The int under "total" in the
 * message data picks the action, and IDs other than 1, 3, 4 and 5 have no visible effect. IDs 1
 * and 4 redraw from view.importantItems, so the sender must fill that list first.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CalendarMessageHandler extends Handler {

	final CalendarView view;

	CalendarMessageHandler(CalendarView view) {
		super();
		this.view = view;
	}

	public void handleMessage(Message msg) {
		// getInt returns 0 when the key is missing, so a message without "total" does nothing.
		int messageID = msg.getData().getInt("total");

		if (messageID == 1) {
			if (null == view.importantItems || view.importantItems.size() <= 0) {
				Toast.makeText(view.getApplicationContext(), "今日无重要数据公布",
						4000).show();
			}
			view.refreshView();

		}

		if (messageID == 2) {
			if (!"".equals(view.pendingMessage)) {
			}
		}

		if (messageID == 3) {

			Toast.makeText(view.getApplicationContext(), "您还没有添加过自选行情",
					2000).show();

		}

		// Unlike ID 1, ID 4 is dropped unless view.running is set, and it also shows an update
		// notice after redrawing.
		if (messageID == 4) {
			if (view.running) {
				if (null == view.importantItems
						|| view.importantItems.size() <= 0) {

					Toast.makeText(view.getApplicationContext(), "今日无重要数据公布",
							4000).show();
				}
				view.refreshView();
				Toast.makeText(view.getApplicationContext(), "数据已更新!", 1000)
						.show();

			}

		}

		if (messageID == 5) {

			Toast.makeText(view.getApplicationContext(),
					"您还没有添加过自选行情，请到行情详细画面中点击【+自选】添加自选行情数据", 7000).show();

		}
	}
}
