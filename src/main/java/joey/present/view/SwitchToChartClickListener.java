/*
 * Click handler that swaps the toggle buttons, hiding the chart button and showing the list
 * button, then redraws FenbiView's chart display.
 */
package joey.present.view;

import android.view.View;

final class SwitchToChartClickListener
implements View.OnClickListener
{
final FenbiView fenbiView;

SwitchToChartClickListener(FenbiView fenbiView)
{
	this.fenbiView = fenbiView;
}

@Override
public final void onClick(View v)
{
	fenbiView.chartButton.setVisibility(View.GONE);
	fenbiView.listButton.setVisibility(View.VISIBLE);
	fenbiView.updateChartDisplay();
}
}
