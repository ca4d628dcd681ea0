package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Switches the open order to a limit order (stopType 0) and closes the picker dialog.
 */
final class SwitchToLimitListener implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog dialog;

    SwitchToLimitListener(JjwtkcView view, Dialog dialog)
    {
        this.tradeView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The exact inverse of SwitchToStopListener: panels, stopType and label change together so
        // the inputs match the order type.
        this.tradeView.openPanel.setVisibility(View.VISIBLE);
        this.tradeView.limitPanel.setVisibility(View.GONE);
        this.tradeView.stopType = 0;
        this.tradeView.limitPriceButton.setText("限价");
        this.dialog.dismiss();
    }
}
