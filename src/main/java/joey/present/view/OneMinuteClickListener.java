package joey.present.view;

import joey.present.R;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

/**
 * Switches to one-minute candles. This is the only period that also restarts the receiver, so live
 * updates keep arriving.
 */
final class OneMinuteClickListener implements View.OnClickListener {

	final KLineView view;

	OneMinuteClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		Button newButton = (Button) view1;

		view.period = "1m";
		view.refreshIntervalSeconds = 60;

		if (!newButton.equals(view.favButton)) {

			// Cleared first; the old receiver ends once the new one below replaces it.
			view.running = false;

			// on the click, change button look
			newButton
					.setBackgroundResource(R.drawable.select_item_highlight_accent);
			view.favButton
					.setBackgroundResource(R.drawable.select_item_highlight);
			view.loadingDialog = new ProgressDialog(view); // 第一个参数为Context

			view.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置风格为圆形进度条

			view.loadingDialog.setMessage("取得数据..."); // 设置进度条的提示信息

			view.loadingDialog.setTitle("请等待");

			view.loadingDialog.setCancelable(true);

			view.loadingDialog.show(); // 让进度条显示

			// start receiving thread
			view.udpReceiver = new ReceiveThread2(view, view.messageHandler);
			// Must be set before start(), or the new receiver's loop exits at once.
			view.running = true;
			view.udpReceiver.start();
			// start data fetching thread
			view.quotePoller = new DataFetchThread2(view, view.messageHandler);
			view.quotePoller.setInitialMode();
			view.quotePoller.start();

			view.favButton = newButton;

		}

	}
}
