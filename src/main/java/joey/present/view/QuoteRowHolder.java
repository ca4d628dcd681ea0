package joey.present.view;

import android.widget.TextView;

/**
 * Holds the three text views of one tick row so they are looked up once.
 */
final class QuoteRowHolder {
	TextView timeText;
	TextView priceText;
	TextView volumeText;
	final FenbiView fenbiView;

	QuoteRowHolder(FenbiView fenbiView, byte unused) {
		this.fenbiView = fenbiView;
	}
}
