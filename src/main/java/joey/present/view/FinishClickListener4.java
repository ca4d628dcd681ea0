/*
 * View click listener that finishes the held OptionalView at once, with no confirmation dialog.
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener4
	implements android.view.View.OnClickListener
{
	final OptionalView optionalView;

	FinishClickListener4(OptionalView optionalView)
	{
		this.optionalView = optionalView;
	}

	public final void onClick(View v)
	{
		optionalView.finish();
	}
}
