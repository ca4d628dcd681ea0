/*
 * Switches the KLineView chart to weekly candles, storing "1w" and an interval of 60*60*10*1000 =
 * 36000000 on every click. Only a click on a button other than view.favButton stops the live
 * loops, moves the highlight, shows a cancelable spinner and starts a mode-1 DataFetchThread2 that
 * reports to view.messageHandler.
 */
package joey.present.view;

import joey.present.R;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

final class WeekClickListener implements View.OnClickListener {

	final KLineView view;

	WeekClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		Button newButton = (Button) view1;

		view.period = "1w";
		view.refreshIntervalSeconds = 60 * 60 * 10 * 1000;

		if (!newButton.equals(view.favButton)) {
			// The old receive and heartbeat loops see this and end at their next check.
			view.running = false;

			// on the click, change button look
			newButton
					.setBackgroundResource(R.drawable.select_item_highlight_accent);
			view.favButton
					.setBackgroundResource(R.drawable.select_item_highlight);
			view.loadingDialog = new ProgressDialog(view);

			view.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置风格为圆形进度条

			view.loadingDialog.setMessage("取得数据..."); // 设置进度条的提示信息

			view.loadingDialog.setTitle("请等待");

			view.loadingDialog.setCancelable(true);

			view.loadingDialog.show(); // 让进度条显示

			// start data fetching thread
			view.quotePoller = new DataFetchThread2(view, view.messageHandler);
			view.quotePoller.setInitialMode();
			view.quotePoller.start();

			view.favButton = newButton;

		}

	}
}
