/*
 * Tracks whether the order list is flinging. The view's started flag is true only in the fling
 * state, and false when idle or during touch scrolling. UserinfoHandler checks this flag before
 * fetching the list adapter.
 */
package joey.present.trade.ui;

import android.widget.AbsListView;

/**
 * 滚动状态监听器
 */
final class ScrollStateListener implements AbsListView.OnScrollListener {
    ScrollStateListener(JYUserinfoview userinfoView) {
        this.userinfoView = userinfoView;
    }

    final JYUserinfoview userinfoView;

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            userinfoView.started = true; // 快速滑动中
        } else {
            userinfoView.started = false; // 未在快速滑动
        }
    }
}
