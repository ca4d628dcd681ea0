package joey.present.trade.ui;

/** Two-decimal limiter of the stop field. */
final class QuantityTextWatcher extends PriceTextWatcher4 {
    /**
     * Same rule as PriceTextWatcher4: at most two decimals in the stop field.
     */
    QuantityTextWatcher(JYZdtdpcView_xg view) {
        super(view);
    }
}
