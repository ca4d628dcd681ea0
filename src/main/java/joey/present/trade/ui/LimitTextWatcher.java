package joey.present.trade.ui;

/** Two-decimal limiter of the range field. */
final class LimitTextWatcher extends PriceTextWatcher {
	/**
	 * All behaviour comes from PriceTextWatcher, bound to this view.
	 */
	LimitTextWatcher(JYSjpcView view) {
		super(view);
	}
}
