package joey.present.trade.ui;

/** The login of onResume. */
final class RelogThread extends LoginThread10 {
    RelogThread(JYZdtdpcView_xg view, String name) {
        // Adds nothing to LoginThread10; only its type marks the onResume login.
        super(view, name);
    }
}
