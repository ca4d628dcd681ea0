/*
 * Click listener that finishes the JjwtkcView_xg screen it holds and does nothing else.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final JjwtkcView_xg view;

    FinishOnClickListener(JjwtkcView_xg view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.finish();
    }
}
