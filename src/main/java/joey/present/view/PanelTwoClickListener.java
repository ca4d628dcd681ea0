/*
 * Hides panelTwo, shows panelOne, then calls openPanelTwo on the view; 8 is View.GONE and 0 is
 * View.VISIBLE.
 */
package joey.present.view;

import android.view.View;

final class PanelTwoClickListener implements View.OnClickListener {
    final JD_KlineView klineView;

    PanelTwoClickListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        this.klineView.panelTwo.setVisibility(8);
        this.klineView.panelOne.setVisibility(0);
        this.klineView.openPanelTwo();
    }
}
