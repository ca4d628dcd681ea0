/*
 * Runs the history view's fetchRecords for its currentUrl in the background, behind a loading
 * dialog that cannot be closed by touching outside it. onPreExecute creates and shows that dialog
 * only when the view's dataSource field is null, so overlapping runs share one dialog.
 * onPostExecute dismisses it and clears the field, then calls onLoadComplete. A failed fetch is
 * logged and reported through onLoadFailed, and the post-execute step still runs.
 */
package joey.present.trade.ui;

import android.os.AsyncTask;

import joey.present.trade.conn.LoadingDialog;

/**
 * 历史记录加载异步任务
 */
final class HistoryLoadTask extends AsyncTask<Object, Object, Void> {
    HistoryLoadTask(JYUserHistoryView historyView) {
        super();
        this.historyView = historyView;
    }

    final JYUserHistoryView historyView;

    /**
     * 后台数据加载
     */
    private Void loadHistory() {
        try {
            historyView.fetchRecords(historyView.currentUrl);
        } catch (Exception e) {
            historyView.logger.log();
            historyView.onLoadFailed(); // 加载失败回调
        }
        return null;
    }

    @Override
    protected final Void doInBackground(Object... arg0) {
        return loadHistory();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The field is cleared only while the dialog is showing. A dialog that was already closed
        // stays in the field, and the next run then shows none.
        if (historyView.dataSource != null && historyView.dataSource.isShowing()) {
            historyView.dataSource.dismiss(); // 关闭加载对话框
            historyView.dataSource = null; // 清空对话框
        }
        historyView.onLoadComplete(); // 加载完成回调
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (historyView.dataSource == null) {
            historyView.dataSource = LoadingDialog.create(historyView);
            historyView.dataSource.setCanceledOnTouchOutside(false);
            historyView.dataSource.show(); // 显示加载对话框
        }
        historyView.onLoadStarted(); // 加载开始回调
    }
}
