/*
 * Each click sets the static LoginTab.finishRequested flag first, then finishes the activity.
 */
package joey.present.trade.ui;

import android.view.View;

/* 退出按钮的单击事件 */
class ExitClickListener implements View.OnClickListener{
		final JYwtmxview activity;
		ExitClickListener(JYwtmxview activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			LoginTab.finishRequested = true;
			this.activity.finish();
		}
	}
