/*
 * Lowers the view's zoom by 9, floored at 27, and passes the symbol and new zoom to the drawer.
 * For example, 36 becomes 27, and 30 gives 21, clamped to 27.
 */
package joey.present.view;

import android.view.View;

final class ZoomOutListener implements View.OnClickListener {
    final JD_KlineView klineView;

    ZoomOutListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        final JD_KlineView klineView = this.klineView;
        klineView.zoom -= 9;
        if (this.klineView.zoom <= 27) {
            this.klineView.zoom = 27;
        }
        this.klineView.klineDrawer.setZoom(this.klineView.symbol, this.klineView.zoom);
    }
}
