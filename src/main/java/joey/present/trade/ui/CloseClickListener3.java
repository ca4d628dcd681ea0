/*
 * Calls finish on the JYXjjcView it was built with whenever the view it is attached to is clicked.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseClickListener3
    implements android.view.View.OnClickListener
{

    CloseClickListener3(JYXjjcView view)
    {
    	this.view = view;
    }

    @Override
    public final void onClick(View arg0)
    {
    	view.finish();
    }

    final JYXjjcView view;
}
