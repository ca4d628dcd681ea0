/*
 * Switches FenbiView between its two panels by message.what. 0 shows firstView and hides
 * secondView, 1 does the reverse, and any other value changes nothing.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class FenbiViewSwitchHandler extends Handler {

	final FenbiView view;

	FenbiViewSwitchHandler(FenbiView fenbiview) {
		super();
		view = fenbiview;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// 显示某个View，隐藏另外一个View
			view.secondView.setVisibility(8);
			view.firstView.setVisibility(0);
			break;
		case 1:
			view.firstView.setVisibility(8);
			view.secondView.setVisibility(0);
			break;
		}
	}
}
