/*
 * Adds 9 candles to view.candleCount, capped at 153, and redraws the chart with the new count;
 * from 150, the sum 159 is clamped to 153.
 */
package joey.present.view;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener {

	final KLineView view;

	ZoomInClickListener(KLineView view) {
		super();
		this.view = view;
	}


	public void onClick(View view1) {
		view.candleCount = view.candleCount + 9;
		if (view.candleCount >= 153) {
			view.candleCount = 153;
		}
		view.chartView.updateCandles(view.candles, view.candleCount);

	}
}
