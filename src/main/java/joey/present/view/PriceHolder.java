package joey.present.view;

import android.widget.TextView;

/**
 * Holds the ten value views of one PriceViewTTJ row so they are looked up once.
 */
final class PriceHolder {
	TextView lastText;
	TextView lowText;
	TextView lastCloseText;
	TextView upDownText;
	TextView upDownRateText;
	TextView highText;
	TextView openText;
	TextView buyText;
	TextView sellText;
	TextView amplitudeText;
	final PriceViewTTJ priceView;

	/**
	 * The byte argument is not read.
	 */
	PriceHolder(PriceViewTTJ priceView, byte unused) {
		this.priceView = priceView;
	}
}
