package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Switches the open order to a stop order (stopType 1) and closes the picker dialog.
 */
final class SwitchToStopListener implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog dialog;

    SwitchToStopListener(JjwtkcView view, Dialog dialog)
    {
        this.tradeView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The inverse of SwitchToLimitListener. The panels, stopType and label must change
        // together so the inputs match the order type.
        this.tradeView.openPanel.setVisibility(View.GONE);
        this.tradeView.limitPanel.setVisibility(View.VISIBLE);
        this.tradeView.stopType = 1;
        this.tradeView.limitPriceButton.setText("停损");
        this.dialog.dismiss();
    }
}
