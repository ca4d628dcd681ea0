package joey.present.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the price board on its default market, with the extras StartView's quote button sends.
 */
final class MainFirstButtonListener implements View.OnClickListener {

	final MainView view;

	MainFirstButtonListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		Intent intent = new Intent(view, MainTab.class);
		// These extras must match what StartView's quote button sends. PriceView uses selected as
		// the market key for the quote list and the feed login.
		intent.putExtra("selected", "24k");
		intent.putExtra("selectedname", "星河行情");
		intent.putExtra("selectedex", "12");
		intent.putExtra("btn", "0");
		view.startActivity(intent);
	}
}
