/*
 * Applies the stop-loss choice from a close-mode dialog: stopPanel is hidden, stopPanelAlt shown,
 * the mode button relabelled and the dialog closed.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class StopLossClickListener implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog dialog;

    StopLossClickListener(JjwtkcView view, Dialog dialog)
    {
        this.tradeView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.tradeView.stopPanel.setVisibility(View.GONE);
        this.tradeView.stopPanelAlt.setVisibility(View.VISIBLE);
        // Mode 1 makes OrderSubmitClickListener3 run only checkStopClosePrice.
        this.tradeView.limitType = 1;
        this.tradeView.limitTypeButton.setText("停损");
        this.dialog.dismiss();
    }
}
