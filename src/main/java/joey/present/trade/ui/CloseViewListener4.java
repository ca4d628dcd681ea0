package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the activity on click.
 */
final class CloseViewListener4 implements View.OnClickListener {
    /** Holds the value of field view. */
    final JYXjpcView_xg view;

    /**
     * Constructs a CloseViewListener4.
     * @param view JYXjpcView_xg
     */
    CloseViewListener4(final JYXjpcView_xg view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(final View v) {
        view.finish();
    }
}
