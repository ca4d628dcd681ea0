/*
 * Turns flings on DetailTab into moves between tabs 1 and 2. A swipe of at least 200 pixels steps
 * one tab back or forward from tabHost's current tab, clamped to that range. The result is stored
 * in tab.currentTab and applied to tab.tabHost.
 */
package joey.present.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
	final DetailTab tab;

	private DetailGestureListener(DetailTab detailtab) {
		super();
		tab = detailtab;
	}

	DetailGestureListener(DetailTab detailtab, byte byte0) {
		this(detailtab);
	}

	/** Claims the first touch, so the rest of the swipe reaches the tab host (nothing under it takes it). */
	public final boolean onDown(MotionEvent motionevent) {
		return true;
	}

	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		// Flings are ignored unless the stored currentTab is 1 or 2.
		if (tab.currentTab == 1 || tab.currentTab == 2) {
			// Start X minus end X at -200 or less means the finger moved right by 200 pixels or
			// more, so the view steps back one tab. For example, from tab 2 it goes to 1; from tab
			// 1 it computes 0 and is clamped back to 1.
			if (motionevent.getX() - motionevent1.getX() <= -200F) {
				tab.currentTab = -1 + tab.tabHost.getCurrentTab();
				if (tab.currentTab <= 1)
					tab.currentTab = 1;
			} else if (motionevent.getX() - motionevent1.getX() >= 200F) {
				tab.currentTab = 1 + tab.tabHost.getCurrentTab();
				if (tab.currentTab > 2)
					tab.currentTab = 2;
			}
			// The vertical check runs after the horizontal one and also starts from getCurrentTab.
			// A vertical swipe past 200 pixels therefore replaces whatever the horizontal check
			// chose.
			if (motionevent.getY() - motionevent1.getY() <= -200F) {
				tab.currentTab = -1 + tab.tabHost.getCurrentTab();
				if (tab.currentTab <= 1)
					tab.currentTab = 1;
			} else if (motionevent.getY() - motionevent1.getY() >= 200F) {
				tab.currentTab = 1 + tab.tabHost.getCurrentTab();
				if (tab.currentTab > 2)
					tab.currentTab = 2;
			}
			// This also runs for short flings, which just reapply the stored currentTab.
			tab.tabHost.setCurrentTab(tab.currentTab);
		}
		// Returns false, so the fling is not reported as consumed.
		return false;
	}
}
