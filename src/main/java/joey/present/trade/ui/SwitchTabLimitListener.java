package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Switches the close order to a limit order (limitType 0) and closes the picker dialog.
 */
final class SwitchTabLimitListener implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog dialog;

    SwitchTabLimitListener(JjwtkcView view, Dialog dialog)
    {
        this.tradeView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Only one of the two close panels is visible at a time. limitType and the button label
        // must change together with it.
        this.tradeView.stopPanel.setVisibility(View.VISIBLE);
        this.tradeView.stopPanelAlt.setVisibility(View.GONE);
        this.tradeView.limitType = 0;
        this.tradeView.limitTypeButton.setText("限价");
        this.dialog.dismiss();
    }
}
