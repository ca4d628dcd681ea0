/*
 * Shows addButton for message what 0 and removeButton for 1, hiding the other one; any other value
 * changes nothing.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class ViewSwitchHandler2 extends Handler {
	final JD_TimeDataView view;

	ViewSwitchHandler2(JD_TimeDataView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 8 and 0 are View.GONE and View.VISIBLE.
			this.view.removeButton.setVisibility(8);
			this.view.addButton.setVisibility(0);
			break;
		case 1:
			this.view.addButton.setVisibility(8);
			this.view.removeButton.setVisibility(0);
		}
	}
}
