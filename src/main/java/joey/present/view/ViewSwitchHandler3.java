/*
 * Toggles the two code buttons of KLineView by msg.what: 0 shows prevCodeButton and hides
 * nextCodeButton, 1 does the reverse, and other values do nothing. Unlike the panel click
 * listeners, it changes only the buttons and never calls saveOptional or removeOptional.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ViewSwitchHandler3 extends Handler {

	final KLineView view;

	ViewSwitchHandler3(KLineView view) {
		super();
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			view.nextCodeButton.setVisibility(View.GONE);
			view.prevCodeButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			view.prevCodeButton.setVisibility(View.GONE);
			view.nextCodeButton.setVisibility(View.VISIBLE);
			break;
		}

	};

}
