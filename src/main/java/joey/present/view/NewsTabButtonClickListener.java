/*
 * Click handler for a type button: a button other than the selected one takes the selected style,
 * the old selected button is reset and NewsView.showGoldNews runs.
 */
package joey.present.view;

import android.view.View;
import android.widget.Button;

final class NewsTabButtonClickListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsTabButtonClickListener(NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(View view1) {
		Button button = (Button) view1;
		if (!button.equals(view.selectedTypeButton)) {
			button.setBackgroundResource(0x7f020005);
			button.setTextColor(-1);
			view.selectedTypeButton.setBackgroundResource(0x7f030052);
			view.selectedTypeButton.setTextColor(-16777216);
			try {
				NewsView.showGoldNews(view);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// Reassigned last because the restyling above reaches the previous button through this
			// field.
			view.selectedTypeButton = button;
		}
	}
}
