/*
 * Switches the KLineView chart to monthly candles, storing "1mon" and an interval of 60*60*10*1000
 * = 36000000 on each click. Only a click on a button other than view.favButton stops the live
 * loops, swaps the highlights, shows a spinner and starts a mode-1 DataFetchThread2 that posts to
 * view.messageHandler.
 */
package joey.present.view;

import joey.present.R;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

final class MonthClickListener implements View.OnClickListener {

	final KLineView view;

	MonthClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {

		Button newButton = (Button) view1;

		view.period = "1mon";
		view.refreshIntervalSeconds = 60 * 60 * 10 * 1000;

		try {

			if (!newButton.equals(view.favButton)) {
				view.running = false;

				// on the click, change button look
				newButton
						.setBackgroundResource(R.drawable.select_item_highlight_accent);
				view.favButton
						.setBackgroundResource(R.drawable.select_item_highlight);
				view.loadingDialog = new ProgressDialog(view);

				view.loadingDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置风格为圆形进度条

				view.loadingDialog.setMessage("取得数据..."); // 设置进度条的提示信息

				view.loadingDialog.setTitle("请等待");

				view.loadingDialog.setCancelable(true);

				view.loadingDialog.show(); // 让进度条显示
				// start data fetching thread
				view.quotePoller = new DataFetchThread2(view,
						view.messageHandler);
				view.quotePoller.setInitialMode();
				view.quotePoller.start();

				view.favButton = newButton;

			}

		} catch (Exception e) {

			// Unlike the other period listeners, this one prints any exception from the switch
			// instead of letting it escape onClick. favButton stays unchanged if the failure comes
			// before its assignment.
			e.printStackTrace();

		}

	}
}
