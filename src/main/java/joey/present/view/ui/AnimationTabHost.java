/*
 * TabHost that slides the outgoing tab out and the incoming tab in, choosing the direction from
 * the old and new indexes. It counts tabs itself in addTab. setCurrentTab animates the old view
 * before handing over to TabHost, and the new view after.
 */
package joey.present.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import joey.present.R;

/**
 * 带动画切换的Tab标签
 * 
 */
public class AnimationTabHost extends TabHost {
	/**
	 * 是否动画滑动
	 */
	private boolean animationEnabled;

	/**
	 * Incremented on every addTab; the wrap-around checks in setCurrentTab rely on it matching the
	 * real number of tabs.
	 */
	private int tabCount;

	/**
	 * 下一个界面进入动画，内容从右向左切入
	 */
	private Animation inForwardAnim;

	/**
	 * 当前界面退出动画，内容从左向右滑出
	 */
	private Animation outForwardAnim;

	/**
	 * 下一个界面进入动画，内容从左向右切入
	 */
	private Animation inBackwardAnim;

	/**
	 * 当前界面退出动画，内容从右向左滑出
	 */
	private Animation outBackwardAnim;

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inForwardAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_in);
		this.outForwardAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_left_out);
		this.inBackwardAnim = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
        this.outBackwardAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_out);
		this.animationEnabled = true;
	}

	/**
	 * 开启动画
	 */
	public final void enableAnimation() {
		this.animationEnabled = true;
	}

	@Override
	public void addTab(TabSpec tabSpec) {
		this.tabCount++;
		super.addTab(tabSpec);
	}

	@Override
	public void setCurrentTab(int index) {
		// The old index is read before the switch, because getCurrentTab returns the new index
		// once TabHost has changed tabs.
		int currentTab = getCurrentTab();
		if ((getCurrentView() != null) && (this.animationEnabled)) {
			// Going from the last tab to the first counts as forward, and from the first to the
			// last as backward. With three tabs, 2 to 0 slides forward and 0 to 2 slides backward.
			// Picking the current index plays nothing.
			if ((currentTab == this.tabCount - 1) && (index == 0))
				getCurrentView().startAnimation(this.outForwardAnim);
			else if ((currentTab == 0) && (index == this.tabCount - 1))
				getCurrentView().startAnimation(this.outBackwardAnim);
			else if (index > currentTab)
				getCurrentView().startAnimation(this.outForwardAnim);
			else if (index < currentTab)
				getCurrentView().startAnimation(this.outBackwardAnim);
		}

		super.setCurrentTab(index);

		if (this.animationEnabled) {
			if ((currentTab == this.tabCount - 1) && (index == 0)) {
				getCurrentView().startAnimation(this.inForwardAnim);
			} else if ((currentTab == 0) && (index == this.tabCount - 1)) {
				getCurrentView().startAnimation(this.inBackwardAnim);
			} else if (index > currentTab) {
				getCurrentView().startAnimation(this.inForwardAnim);
			} else if (index < currentTab) {
				getCurrentView().startAnimation(this.inBackwardAnim);
			}
		}
	}
}
