package joey.present.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the watch list tab, with the extras StartView's watch-list button sends.
 */
final class MainFourthButtonListener implements View.OnClickListener {

	final MainView view;

	MainFourthButtonListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		// The watch list opens through NewsTab, chosen by selected "mychoicetab". Keep these
		// extras the same as StartView's.
		Intent intent = new Intent(view, NewsTab.class);
		intent.putExtra("selected", "mychoicetab");
		intent.putExtra("selectedex", "12");
		intent.putExtra("btn", "0");
		view.startActivity(intent);
	}
}
