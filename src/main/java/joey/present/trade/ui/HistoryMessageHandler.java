/*
 * Redraws the history list when ItemToggleListener toggles a row: a "total" value of 4 refreshes
 * the current adapter. Message what 900 shows a short toast saying the background data fetch
 * failed.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class HistoryMessageHandler extends Handler {

	final JYUserHistoryView view;

	HistoryMessageHandler(final JYUserHistoryView tspcView) {
		view = tspcView;
	}

	public final void handleMessage(Message m) {
		super.handleMessage(m);

		Bundle d = m.getData();
		int total = d.getInt("total");
		/**
		 * 如果状态是4，重新读取ViewHolder的内容
		 */
		if (total == 4) {
			// lastQueryEntrust chooses the cast, so the list must hold an OrderAdapter when it is
			// true and an AdvancedOrderAdapter otherwise.
			if (JYUserHistoryView.lastQueryEntrust) {
				((OrderAdapter) view.listView.getAdapter())
						.notifyDataSetChanged();
			} else {
				((AdvancedOrderAdapter) view.listView.getAdapter())
						.notifyDataSetChanged();
			}
		}

		switch (m.what) {
			case 900:
				Toast.makeText(view, "后台异步抓取数据失败", Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}
}
