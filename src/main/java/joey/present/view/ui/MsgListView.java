/*
 * ListView with a pull-down header. The header is measured once, hidden above the list with a
 * negative top padding, and revealed as the user drags down from the top. onTouchEvent moves
 * between four states by drag distance, and updateHeader redraws the arrow, spinner and texts for
 * each. Releasing past a full header height enters loading and calls the RefreshListener;
 * onRefreshComplete hides the header again.
 */
package joey.present.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import joey.present.R;

/**
 * 下拉刷新列表视图
 */
public class MsgListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Going by the code: pullToRefresh is reached once the drag covers a full header height,
	 * releaseToRefresh is a shorter drag, and releasing in pullToRefresh starts loading.
	 */
	private static final int done = 3;  // 当前状态,done
	private static final int loading = 2; // 当前状态,正在刷新...
	private static final int pullToRefresh = 0; // 当前状态,松开刷新
	private static final int releaseToRefresh = 1;  // 当前状态,下拉刷新
	private LayoutInflater inflater;
	
	private LinearLayout headerView; // list head view
	private TextView statusText; 
	private TextView timeText; 
	private ImageView arrowView;
	
	private ProgressBar progressBar;
	private RotateAnimation flipUpAnim; // 向上旋转
	private RotateAnimation flipDownAnim;  // 向下旋转

	/**
	 * Starts at 0, the pullToRefresh value, until a move or onRefreshComplete sets another state.
	 */
	private int state;
	/**
	 * Set on entering pullToRefresh, so that dropping back to releaseToRefresh plays the arrow's
	 * flip-down animation once.
	 */
	private boolean flipPending = false;
	
	private int headerWidth; // head view width
	private int headerHeight;  // head view height
	
	/**
	 * True once startY holds this gesture's starting point; cleared when the finger lifts.
	 */
	private boolean touchRecorded = false;	
	private int startY;  // when click screen, store y position
	private int firstVisibleItem;  // current first screen item
	
	public MsgListView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		setFadingEdgeLength(0);

		this.inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.list_header_msg, null);

		arrowView= ((ImageView)headerView.findViewById(R.id.head_arrowImageView));
		arrowView.setMinimumWidth(50);
		arrowView.setMinimumHeight(50);
		progressBar= ((ProgressBar)headerView.findViewById(R.id.head_progressBar));
		statusText = ((TextView)headerView.findViewById(R.id.head_tipsTextView));
		timeText = ((TextView)headerView.findViewById(R.id.head_lastUpdatedTextView));
		
		RelativeLayout layout = (RelativeLayout)headerView.findViewById(R.id.head_contentLayout);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The header is measured here because no layout pass has run yet and its height is needed
		// to hide it. A positive layout height is used exactly; otherwise the height is
		// unspecified, so the content takes its natural height.
		int childwidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);  // Specification:  {mode, size}
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) { childHeightSpec = MeasureSpec.makeMeasureSpec( lpHeight, MeasureSpec.EXACTLY); }
		else { childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); }
		layout.measure(childwidthSpec, childHeightSpec); // 测量head视图，得到宽和高
		headerHeight = layout.getMeasuredHeight();
		headerWidth =  headerView.getMeasuredWidth();                       
		
		headerView.setPadding(0, -1 * headerHeight, 0, 0);  // 一开始将head视图显示在可视区域之外
		headerView.invalidate();
		Log.v("size","width:" + headerWidth + " height:" + headerHeight );
		// 添加head视图
		this.addHeaderView(headerView);
		// 添加滚动监听器
		this.setOnScrollListener(this);
		// 初始化动画
		flipUpAnim = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Both flips turn the arrow 180 degrees about its centre in 250 ms at a steady rate, and
		// fill-after holds the end angle until the animation is cleared.
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);
		
		flipDownAnim = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(250);
		flipDownAnim.setFillAfter(true);
	}
	
	/***************************************************************************
	 * 更新刷新视图
	 *  在此更新几种头视图状态
	 **************************************************************************/
	private void updateHeader() {
		// Loading and done set the header padding themselves; in the two drag states the padding
		// is left to onTouchEvent.
		switch (state) {
		case pullToRefresh: // 状态:松开刷新
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();
			arrowView.startAnimation(flipUpAnim);
			statusText.setText("松开刷新");
			Log.v("abc","当前状态，松开刷新");
			break;
		case releaseToRefresh: // 状态:下拉刷新
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			if (flipPending) { // 当前是由松开刷新状态转变过来
				flipPending = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(flipDownAnim);
			}
			statusText.setText("下拉刷新");
			Log.v("abc","当前状态，下拉刷新");
			break;
		case loading: // 状态: 正在刷新...
			// Zero top padding shows the whole header while loading, whatever padding the drag
			// left behind.
			headerView.setPadding(0, 0, 0, 0);
			headerView.invalidate();
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			statusText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			Log.v("abc","当前状态,正在刷新...");
			break;
		case done: // 状态: done
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();

			progressBar.setVisibility(View.GONE);
			arrowView.clearAnimation();
			arrowView.setImageResource(R.drawable.arrow);
			statusText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
			Log.v("abc","当前状态，done");
			break;
		}
	}
	

	/**
	 * Must be called when a refresh ends; until then the state stays loading, and touch moves no
	 * longer change the header.
	 */
	public final void onRefreshComplete() {
		state = done;
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeader();
	}
	
	/**
	 * 设置监听器
	 */
	public final void setOnRefreshListener( RefreshListener refreshListener ) {
		this.refreshListener = refreshListener;
	}
	
    private GestureDetector gestureDetector = new GestureDetector(new VerticalScrollGestureListener(this));

    public RefreshListener refreshListener;  // 刷新监听器
    
	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt) {
		// 仅在竖直滑动时拦截
        return super.onInterceptTouchEvent(evt) && gestureDetector.onTouchEvent(evt);
	}
	
	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int arg2, int arg3) {
		// firstVisibleItem 0 means the header row is at the top, the only position where a pull
		// may begin.
		this.firstVisibleItem = firstVisiableItem;  // 当前第一条显示的item索引
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
	
	/**
	 * 处理触到屏幕事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0 && !touchRecorded) {  // 此时，还没有触碰过屏幕，却处于第一条item状态下
				startY = (int) event.getY(); // 记录当前位置，
                touchRecorded = true;
                Log.v("abc","在down时候记录当前位置‘");
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing from a short drag hides the header with no refresh. Releasing from a full
			// drag starts loading and notifies the listener, which may be null.
			if (state != loading) {  // 在没有处于正在刷新状态下，松开
				if (state == releaseToRefresh) { // 下拉刷新状态 转变到done状态
					state = done;
					updateHeader();
					Log.v("abc","由下拉刷新状态，到done状态");
				}
				if (state == pullToRefresh) {   // 从松开刷新状态，到了正在刷新状态
					state = loading;
					updateHeader();
					if (refreshListener != null) { // 是否需要加载数据
						refreshListener.onRefresh(); // 启动listView刷新监听器
					}
					Log.v("abc","由松开刷新状态，到done状态");
				}
			}
			touchRecorded = false; // 此次操作结束
			flipPending = false;
			break;
		case MotionEvent.ACTION_MOVE: // 手指移动
			int y = (int) event.getY();  // 获取当前位置
			// A move can record the start point when the down event did not, for example when the
			// list reaches the top during the same gesture.
			if (!touchRecorded && firstVisibleItem == 0) { // 如果还没处理过
				Log.v("abc","在move时候记录下位置");
				touchRecorded = true;
				startY = y;
			}
			if (state != loading && touchRecorded) { // 不在正在加载状态
				if (state == pullToRefresh) { // 松开刷新状态
					// Worked example with headerHeight 80 and startY 100: y 140 gives a drag of
					// 40, so pullToRefresh drops to releaseToRefresh, while y 90 gives -10 and
					// hides the header in done.
					if (y - startY < headerHeight && y - startY >0) {  // 此时，下拉距离小于一个 head视图
						state = releaseToRefresh; // 这里刚开始设置成下拉刷新
						updateHeader();
						Log.v("abc","由松开刷新状态转变到下拉刷新状态");
					} else if (y - startY <= 0) {
						state = done;
						updateHeader();
						Log.v("abc","由松开刷新状态转变到done状态");
					}
				}
				if (state == releaseToRefresh) {  // 下拉刷新状态
					// With the same numbers, y 180 or more gives a drag of at least 80 and
					// switches to pullToRefresh with the arrow flipped up.
					if (y - startY >= headerHeight) { // 到达临界点
						state = pullToRefresh; // 改变成 松开刷新状态
						flipPending = true;  // 刷新状态，就显示箭头朝上
						updateHeader();
						Log.v("abc","由done或者下拉刷新状态转变到松开刷新");
					} else if (y - startY <= 0) { // 这里的逻辑与上面的一样，人为用来实现状态切换
						state = done;
						updateHeader();
						Log.v("abc","由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// Any downward drag from done restarts the short-drag state. This check comes
				// after the releaseToRefresh block, so a long drag from done reaches pullToRefresh
				// only on the next move.
				if (state == done && y - startY > 0) {
					state = releaseToRefresh;
					updateHeader();
				}
				// 根据状态变化，更新headview padding，
				if (state == releaseToRefresh) {
					// The header moves down by the drag: a drag of 40 with height 80 gives padding
					// -40, so half of it shows.
					headerView.setPadding(0,  -1 * headerHeight + (y - startY), 0, 0);
					headerView.invalidate();
				}
				if (state == pullToRefresh) {
					// Past the threshold the header is fully shown and extra drag adds space above
					// it: a drag of 100 gives padding 20.
					headerView.setPadding(0,  (y - startY - headerHeight), 0, 0);
					headerView.invalidate();
				}
			}
			break;
		}
		// ListView still handles every event, so the list scrolls as usual while the header
		// follows the drag.
		return super.onTouchEvent(event);
	}
}
