/*
 * Raises the view's zoom by 9, capped at 81, and passes the symbol and new zoom to the drawer. For
 * example, 75 becomes 81 (84 clamped), and 81 stays 81.
 */
package joey.present.view;

import android.view.View;

final class ZoomInListener implements View.OnClickListener {
    final JD_KlineView klineView;

    ZoomInListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        final JD_KlineView klineView = this.klineView;
        klineView.zoom += 9;
        if (this.klineView.zoom >= 81) {
            this.klineView.zoom = 81;
        }
        this.klineView.klineDrawer.setZoom(this.klineView.symbol, this.klineView.zoom);
    }
}
