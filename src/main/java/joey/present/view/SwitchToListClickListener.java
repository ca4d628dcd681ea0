/*
 * Click handler that mirrors the chart switch: it hides the list button, shows the chart button
 * and refreshes FenbiView's profit display.
 */
package joey.present.view;

import android.view.View;

final class SwitchToListClickListener
implements android.view.View.OnClickListener
{
final FenbiView fenbiView;

SwitchToListClickListener(FenbiView fenbiView)
{
	this.fenbiView = fenbiView;
}

@Override
public final void onClick(View v)
{
	fenbiView.listButton.setVisibility(View.GONE);
	fenbiView.chartButton.setVisibility(View.VISIBLE);
	fenbiView.updateProfitDisplay();
}
}
