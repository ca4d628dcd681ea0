/*
 * Click handler that starts LoginTab from the MainView it holds, with no extras, unlike the other
 * main buttons.
 */
package joey.present.view;

import android.content.Intent;
import android.view.View;

import joey.present.trade.ui.LoginTab;

/**
 * Opens the trading login.
 */
final class MainThirdButtonListener implements View.OnClickListener {

	final MainView view;

	MainThirdButtonListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		Intent intent = new Intent(view, LoginTab.class);
		view.startActivity(intent);
	}
}
