/*
 * Maps the index of the tapped dialog item to an indicator name for the view's drawer: 0 MACD, 1
 * VOL, 2 RSI, 3 BOLL, 4 KDJ, 5 OBV, 6 CCI, 7 PSY. The item order of the string-array shown by
 * IndicatorPickerListener must follow this mapping, or a tap selects a different indicator.
 */
package joey.present.view;

import android.content.DialogInterface;

final class IndicatorSelectListener implements DialogInterface.OnClickListener {
    final IndicatorPickerListener owner;

    IndicatorSelectListener(final IndicatorPickerListener owner) {
        this.owner = owner;
    }

    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (n) {
            case 0: {
                this.owner.klineView.klineDrawer.setIndicator("MACD");
                break;
            }
            case 1: {
                this.owner.klineView.klineDrawer.setIndicator("VOL");
                break;
            }
            case 2: {
                this.owner.klineView.klineDrawer.setIndicator("RSI");
                break;
            }
            case 3: {
                this.owner.klineView.klineDrawer.setIndicator("BOLL");
                break;
            }
            case 4: {
                this.owner.klineView.klineDrawer.setIndicator("KDJ");
                break;
            }
            case 5: {
                this.owner.klineView.klineDrawer.setIndicator("OBV");
                break;
            }
            case 6: {
                this.owner.klineView.klineDrawer.setIndicator("CCI");
                break;
            }
            case 7: {
                this.owner.klineView.klineDrawer.setIndicator("PSY");
                break;
            }
            // An index outside 0 to 7 leaves the current indicator unchanged.
            default: {}
        }
    }
}
