package joey.present.trade.ui;

/** Two-decimal limiter of the range field. */
final class VolumeTextWatcher extends PriceTextWatcher {
	/**
	 * Adds no behaviour of its own; PriceTextWatcher does all the limiting.
	 */
	VolumeTextWatcher(JYSjpcView view) {
		super(view);
	}
}
