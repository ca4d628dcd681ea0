/*
 * Loads one batch of history records off the UI thread and appends it to the history view's lists.
 * onPreExecute and onPostExecute call the view's start and complete hooks on the UI thread. The
 * background step opens the view's currentUrl and, depending on the static isEntrustMode flag,
 * parses entrust or trade records into the matching list. An exception calls onLoadFailed from the
 * background thread, and onListLoadComplete still runs afterwards.
 */
package joey.present.trade.ui;

import android.os.AsyncTask;

/**
 * 历史记录列表加载异步任务
 */
final class HistoryListLoadTask extends AsyncTask<Object, Object, Void> {
	HistoryListLoadTask(JYUserHistoryView historyView) {
		super();
		this.historyView = historyView;
	}

	final JYUserHistoryView historyView;

	/**
	 * 后台数据加载
	 */
	private Void loadHistoryLists() {
		try {
			if (JYUserHistoryView.isEntrustMode) { // 委托记录模式
				historyView.logger.log();
				java.io.InputStream entrustStream = historyView.openStream(historyView.currentUrl);
				java.util.List newItems = historyView.parseEntrustRecords(entrustStream);
				// addAll appends, so records from earlier loads stay in the list.
				historyView.entrustItems.addAll(newItems);
			} else { // 成交记录模式
				java.io.InputStream tradeStream = historyView.openStream(historyView.currentUrl);
				java.util.List newItems = historyView.parseTradeRecords(tradeStream);
				historyView.tradeItems.addAll(newItems);
			}
		} catch (Exception e) {
			historyView.logger.log();
			historyView.onLoadFailed(); // 加载失败回调
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Object... arg0) {
		return loadHistoryLists();
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		historyView.onListLoadComplete(); // 加载完成回调
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		historyView.onListLoadStarted(); // 加载开始回调
	}
}
