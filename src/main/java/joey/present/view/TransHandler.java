/*
 * Handles TransView codes on the main thread. Code 1 under "total" shows the loaded items. Code 2
 * dismisses dialog 0 and, when errorMessage is not empty, shows it in an alert.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class TransHandler extends Handler {
	final TransView view;

	TransHandler(TransView view1) {
		super();
		view = view1;
	}

	public final void handleMessage(Message message) {
		int i = message.getData().getInt("total");
		if (i == 1)
			view.showItems();
		if (i == 2) {
			view.dismissDialog(0);
			// An empty errorMessage closes the dialog without showing an alert.
			if (!"".equals(view.errorMessage))
				new AlertDialog.Builder(view).setTitle("通信异常")
						.setMessage(view.errorMessage).setNeutralButton("确认",
								new DialogDismissListener2(this)).show();
		}
	}
}
