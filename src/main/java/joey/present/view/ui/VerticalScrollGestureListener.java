/*
 * Gesture listener MsgListView uses to decide whether a scroll is vertical before it intercepts
 * touches.
 */
package joey.present.view.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 处理上下滑动的侦听器
 */
final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MsgListView listView;

	VerticalScrollGestureListener(MsgListView listView){
		this.listView = listView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  
			float distanceY) {  
		// Equal distances count as vertical: dx 5 with dy 5 returns true.
		return (Math.abs(distanceY) >= Math.abs(distanceX));  // 竖直滚动
	}
}
