/*
 * On click, hides prevCodeButton, shows nextCodeButton and calls view.saveOptional, the reverse of
 * HideSecondPanelClickListener.
 */
package joey.present.view;

import android.view.View;

final class ShowSecondPanelClickListener implements View.OnClickListener {

	final KLineView view;

	ShowSecondPanelClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		view.prevCodeButton.setVisibility(View.GONE);
		view.nextCodeButton.setVisibility(View.VISIBLE);
		view.saveOptional();
	}
}
