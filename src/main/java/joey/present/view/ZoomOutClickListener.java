/*
 * Removes 9 candles from view.candleCount with a floor of 27, then redraws; from 30, the result 21
 * is raised to 27.
 */
package joey.present.view;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

	final KLineView view;

	ZoomOutClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		view.candleCount = view.candleCount - 9;
		if (view.candleCount <= 27) {
			view.candleCount = 27;
		}
		view.chartView.updateCandles(view.candles, view.candleCount);
	}
}
