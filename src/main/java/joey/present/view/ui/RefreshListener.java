package joey.present.view.ui;

/**
 * 刷新 listview监听器
 */
public interface RefreshListener {
	/**
	 * Runs on the UI thread when the user releases past the threshold; the header stays loading
	 * until onRefreshComplete.
	 */
	public void onRefresh(); // 刷新接口回调
}
