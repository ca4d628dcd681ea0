/*
 * Click handler for a type button: an unselected button takes the selected style, the old one is
 * reset, its text becomes currentTypeName and NewsView.showStrategyNews runs.
 */
package joey.present.view;

import android.view.View;
import android.widget.Button;

final class NewsTabHotListener implements android.view.View.OnClickListener {
	final NewsView view;

	NewsTabHotListener(final NewsView newsview) {
		super();
		view = newsview;
	}

	public final void onClick(final View view1) {
		final Button button = (Button) view1;
		if (!button.equals(view.selectedTypeButton)) {
			button.setBackgroundResource(0x7f020005);
			button.setTextColor(-1);
			view.selectedTypeButton.setBackgroundResource(0x7f030052);
			view.selectedTypeButton.setTextColor(-16777216);
			view.currentTypeName = (String) button.getText();
			try {
				// Exceptions are only printed, and the button still becomes the selected one.
				NewsView.showStrategyNews(view);
			} catch (final Exception exception) {
				exception.printStackTrace();
			}
			view.selectedTypeButton = button;
		}
	}
}
