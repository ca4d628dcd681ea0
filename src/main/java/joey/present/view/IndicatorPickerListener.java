/*
 * Opens a dialog titled "选择指标" whose items come from a string-array resource. The tapped index
 * goes to IndicatorSelectListener, which turns it into an indicator name for the drawer.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.view.View;

final class IndicatorPickerListener implements View.OnClickListener {
    final JD_KlineView klineView;

    IndicatorPickerListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        new AlertDialog.Builder(this.klineView).setTitle("选择指标").setItems(this.klineView.getResources().getStringArray(2131296257), new IndicatorSelectListener(this)).show();
    }
}
