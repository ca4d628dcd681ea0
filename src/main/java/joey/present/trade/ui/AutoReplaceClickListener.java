/*
 * Applies the auto-replace choice from a close-mode dialog: both stop panels become visible, the
 * mode button is relabelled and the dialog closes.
 */
package joey.present.trade.ui;

import android.app.Dialog;
import android.view.View;

final class AutoReplaceClickListener implements View.OnClickListener
{
    final JjwtkcView tradeView;
    private final Dialog dialog;

    AutoReplaceClickListener(JjwtkcView view, Dialog dialog)
    {
        this.tradeView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.tradeView.stopPanel.setVisibility(View.VISIBLE);
        this.tradeView.stopPanelAlt.setVisibility(View.VISIBLE);
        // Mode 2 makes OrderSubmitClickListener3 run both close-price checks, the limit one first.
        this.tradeView.limitType = 2;
        this.tradeView.limitTypeButton.setText("自动替代");
        this.dialog.dismiss();
    }
}
