/*
 * Shows a titled list dialog built from the R.array.indicatorItems string array. The tapped
 * position goes to an IndicatorItemClickListener, which reaches the chart through this listener's
 * view field.
 */
package joey.present.view;

import joey.present.R;

import android.app.AlertDialog;
import android.view.View;

final class IndicatorDialogClickListener implements View.OnClickListener {

	final KLineView view;

	IndicatorDialogClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		String[] items = view.getResources().getStringArray(
				(R.array.indicatorItems));
		new AlertDialog.Builder(view).setTitle("选择指标")
				.setItems(items, new IndicatorItemClickListener(this))
				.show();

	}
}
