/*
 * On click, hides nextCodeButton, shows prevCodeButton and calls view.removeOptional.
 * ShowSecondPanelClickListener does the reverse swap and calls saveOptional.
 */
package joey.present.view;

import android.view.View;

final class HideSecondPanelClickListener  implements View.OnClickListener {

	final KLineView view;

	HideSecondPanelClickListener(KLineView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		view.nextCodeButton.setVisibility(View.GONE);
		view.prevCodeButton.setVisibility(View.VISIBLE);
		view.removeOptional();
	}
}
