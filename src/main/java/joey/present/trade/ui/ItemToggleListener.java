/*
 * Handles taps on the history list. lastQueryEntrust chooses whether entrustItems or tradeItems is
 * used. On a loaded row, the tap flips that item's mode between "0" and "1" and posts a "total" 4
 * message so HistoryMessageHandler redraws the rows. On the trailing row, it calls loadMore.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import joey.present.trade.conn.HistoryItem;
import joey.present.trade.conn.HistoryItemWt;

final class ItemToggleListener implements
		android.widget.AdapterView.OnItemClickListener {

	final JYUserHistoryView view;

	ItemToggleListener(final JYUserHistoryView tspcView) {
		this.view = tspcView;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View itemView,
			int position, long id) {
		if (JYUserHistoryView.lastQueryEntrust) {
			// A position equal to the list size is the extra row that the adapters append while
			// more items remain. With 20 items, position 20 triggers loadMore.
			if (position != view.entrustItems.size()) {
				// Only mode "0" becomes "1". Any other mode, null included, becomes "0".
				if (("0")
						.equals(((HistoryItemWt) view.entrustItems
								.get(position)).getMode())) {
					((HistoryItemWt) view.entrustItems.get(position))
							.setMode("1");
				} else {
					((HistoryItemWt) view.entrustItems.get(position))
							.setMode("0");
				}
				/**
				 * 发送消息，告知处理程序修改列表内容
				 */
				Message msg = view.handler.obtainMessage();
				// The redraw is sent through the handler rather than by calling the adapter
				// directly.
				Bundle b = new Bundle();
				b.putInt("total", 4);
				msg.setData(b);
				view.handler.sendMessage(msg);
			} else {
				view.loadMore(); // the "more" row
			}
		} else {
			// Same toggle as the entrust branch, applied to tradeItems, whose last position again
			// means load more.
			if (position != view.tradeItems.size()) {
				if (("0").equals(((HistoryItem) view.tradeItems
						.get(position)).getMode())) {
					((HistoryItem) view.tradeItems.get(position))
							.setMode("1");
				} else {
					((HistoryItem) view.tradeItems.get(position))
							.setMode("0");
				}
				/**
				 * 发送消息，告知处理程序修改列表内容
				 */
				Message msg = view.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 4);
				msg.setData(b);
				view.handler.sendMessage(msg);
			} else {
				view.loadMore(); // the "more" row
			}
		}
	}
}
