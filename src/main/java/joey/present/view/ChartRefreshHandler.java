/*
 * Turns every handled message into a postInvalidate on its TrendChartView; addTick dispatches here
 * to request a redraw.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

final class ChartRefreshHandler extends Handler {
	final TrendChartView chart;

	ChartRefreshHandler(TrendChartView chart) {
		this.chart = chart;
	}

	public final void handleMessage(Message msg) {
		this.chart.postInvalidate();
	}
}
