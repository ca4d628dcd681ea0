/*
 * On click, swaps the buttons so removeButton shows instead of addButton, then calls addOptional;
 * HideViewClickListener undoes it.
 */
package joey.present.view;

import android.view.View;

final class ShowViewClickListener implements View.OnClickListener {
	final JD_TimeDataView view;

	ShowViewClickListener(JD_TimeDataView view) {
		this.view = view;
	}

	public final void onClick(View paramView) {
		this.view.addButton.setVisibility(View.GONE);
		this.view.removeButton.setVisibility(View.VISIBLE);
		this.view.addOptional();
	}
}
