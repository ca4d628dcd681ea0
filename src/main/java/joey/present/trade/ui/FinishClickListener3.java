/*
 * Calls finish on JjwtkcView whenever the view this listener is attached to is clicked.
 */
package joey.present.trade.ui;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener
{
    final JjwtkcView tradeView;

    FinishClickListener3(JjwtkcView tradeView)
    {
        this.tradeView = tradeView;
    }

    @Override
    public void onClick(View v)
    {
        this.tradeView.finish();
    }
}
