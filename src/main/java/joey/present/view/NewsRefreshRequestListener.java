/*
 * Refresh callback that replaces view.loader with a new NewsDataThread in mode 4, reporting to
 * view.uiHandler, and starts it.
 */
package joey.present.view;

final class NewsRefreshRequestListener implements joey.present.view.ui.RefreshListener {
	final NewsView view;

	NewsRefreshRequestListener(NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onRefresh() {
		view.loader = new NewsDataThread(view, view.uiHandler);
		view.loader.setMode(4);
		view.loader.start();
	}
}
