/*
 * Click handler for a category button. It restyles the buttons, stores the button text in
 * view.currentTypeName, shows a cancelable spinner progress dialog and starts a mode 1
 * NewsDataThread, which dismisses that dialog when it finishes.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

final class NewsTabCategoryListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsTabCategoryListener(final NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(final View view1) {
		final Button button = (Button) view1;
		// Tapping the button that is already selected does nothing, so no second load starts.
		if (!button.equals(view.selectedTypeButton)) {
			button.setBackgroundResource(0x7f020005);
			button.setTextColor(-1);
			view.selectedTypeButton.setBackgroundResource(0x7f030052);
			view.selectedTypeButton.setTextColor(-16777216);
			// Set before the loader starts because mode 1 fetches by currentTypeName.
			view.currentTypeName = (String) button.getText();
			view.progressDialog = new ProgressDialog(view);
			view.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			view.progressDialog.setMessage("\u53D6\u5F97\u6570\u636E...");
			view.progressDialog.setTitle("\u8BF7\u7B49\u5F85");
			view.progressDialog.setCancelable(true);
			view.progressDialog.show();
			view.loader = new NewsDataThread(view, view.uiHandler);
			view.loader.setMode(1);
			view.loader.start();
			view.selectedTypeButton = button;
		}
	}
}
