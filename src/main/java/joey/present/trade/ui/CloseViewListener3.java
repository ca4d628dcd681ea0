/*
 * Click listener that finishes the JYXjpcView screen it was built with, closing that page.
 */
package joey.present.trade.ui;

import android.view.View;

final class CloseViewListener3 implements View.OnClickListener
{
	final JYXjpcView view;

	CloseViewListener3(JYXjpcView paramJYXjpcView)
	{
		this.view = paramJYXjpcView;
	}

	@Override
	public final void onClick(View v)
	{
		this.view.finish();
	}
}
