/*
 * Click listener that closes the owning FenbiView by calling its finish().
 */
package joey.present.view;

import android.view.View;

final class FinishClickListener6
implements android.view.View.OnClickListener
{
final FenbiView fenbiView;

FinishClickListener6(FenbiView fenbiView)
{
	this.fenbiView = fenbiView;
}

@Override
public final void onClick(View v) {
	fenbiView.finish();
}
}
