/*
 * Click handler that starts NewsTab with selected set to newstab and btn to 0; unlike the
 * watch-list button it sends no selectedex.
 */
package joey.present.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens the news tab, as StartView's news button does.
 */
final class MainSecondButtonListener implements View.OnClickListener {

	final MainView view;

	MainSecondButtonListener(MainView view) {
		super();
		this.view = view;
	}

	public void onClick(View view1) {
		Intent intent = new Intent(view, NewsTab.class);
		intent.putExtra("selected", "newstab");
		intent.putExtra("btn", "0");
		view.startActivity(intent);
	}
}
