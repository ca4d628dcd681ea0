/*
 * Hides panelOne, shows panelTwo, then calls openPanelOne on the view; 8 is View.GONE and 0 is
 * View.VISIBLE.
 */
package joey.present.view;

import android.view.View;

final class PanelOneClickListener implements View.OnClickListener {
    final JD_KlineView klineView;

    PanelOneClickListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        this.klineView.panelOne.setVisibility(8);
        this.klineView.panelTwo.setVisibility(0);
        this.klineView.openPanelOne();
    }
}
