/*
 * Handles the 1w interval button by storing "1w" and 36000000 in the view. These two fields change
 * even when the selected button is pressed again. Only a different button swaps the two button
 * backgrounds, shows a cancelable progress dialog, and starts a new receive thread and a mode-1
 * request thread. Finally it records this button as selected.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

final class WeekIntervalListener implements View.OnClickListener {
    final JD_KlineView klineView;

    WeekIntervalListener(final JD_KlineView klineView) {
        this.klineView = klineView;
    }

    public final void onClick(final View view) {
        final Button selectedButton = (Button)view;
        this.klineView.interval = "1w";
        this.klineView.intervalMillis = 36000000;
        if (!selectedButton.equals(this.klineView.selectedButton)) {
            // Holds pushed quotes back; the old receive loop ends once the new receiver replaces it.
            this.klineView.running = false;
            selectedButton.setBackgroundResource(2130837710);
            // Assumes a button is already selected; the previous one gets the unselected
            // background.
            this.klineView.selectedButton.setBackgroundResource(2130837621);
            (this.klineView.progressDialog = new ProgressDialog(this.klineView)).setProgressStyle(0);
            this.klineView.progressDialog.setMessage("取得数据...");
            this.klineView.progressDialog.setTitle("请等待");
            this.klineView.progressDialog.setCancelable(true);
            this.klineView.progressDialog.show();
            // Storing this receiver before running is set true again means the old loop fails its
            // check while the new one passes.
            this.klineView.receiveThread = new DataReceiveThread(this.klineView, this.klineView.handler);
            this.klineView.running = true;
            this.klineView.receiveThread.start();
            (this.klineView.requestThread = new DataRequestThread(this.klineView, this.klineView.handler)).setInitialMode();
            this.klineView.requestThread.start();
            this.klineView.selectedButton = selectedButton;
        }
    }
}
