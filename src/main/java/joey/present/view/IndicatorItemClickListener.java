/*
 * Maps the position tapped in the indicator dialog to an indicator name on parent.view.chartView.
 * Position i must line up with entry i of R.array.indicatorItems: which = 2 sets "RSI", whatever
 * the third array entry reads.
 */
package joey.present.view;

import joey.present.R;

import android.content.DialogInterface;

final class IndicatorItemClickListener implements DialogInterface.OnClickListener {

	final IndicatorDialogClickListener parent;

	IndicatorItemClickListener(IndicatorDialogClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.view.chartView.setIndicator("MACD");
			break;
		case 1:
			parent.view.chartView.setIndicator("VOL");
			break;
		case 2:
			parent.view.chartView.setIndicator("RSI");
			break;
		case 3:
			parent.view.chartView.setIndicator("BOLL");
			break;
		case 4:
			parent.view.chartView.setIndicator("KDJ");
			break;
		case 5:
			parent.view.chartView.setIndicator("OBV");
			break;
		case 6:
			parent.view.chartView.setIndicator("CCI");
			break;
		case 7:
			parent.view.chartView.setIndicator("PSY");
			break;
		// Positions past 7 change nothing, so a new array entry needs its own case here.
		default:
			break;
		}

	}
}
