/*
 * Any message, whatever its content, makes the ChartView schedule a redraw through postInvalidate.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class InvalidateHandler extends Handler {

	final ChartView view;

	InvalidateHandler(ChartView view) {
		super();
		this.view = view;
	}


	public void handleMessage(Message msg) {
		view.postInvalidate();
	}
}
