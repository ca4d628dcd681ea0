/*
 * On click, swaps the buttons so addButton shows instead of removeButton, then calls
 * removeOptional; ShowViewClickListener is its mirror.
 */
package joey.present.view;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
	final JD_TimeDataView view;

	HideViewClickListener(JD_TimeDataView view) {
		this.view = view;
	}

	public final void onClick(View paramView) {
		this.view.removeButton.setVisibility(View.GONE);
		this.view.addButton.setVisibility(View.VISIBLE);
		this.view.removeOptional();
	}
}
