/*
 * Loads data for the current login on a worker thread and reports the outcome as a "total" code in
 * the message data. Mode 1, set by setInitialMode when the interval changes, posts 1 on success.
 * Mode 2, set by the receive thread after each packet, dismisses the progress dialog and posts 4.
 * Either mode dismisses the dialog and posts 2 with a failure status text when loadData throws.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DataRequestThread extends Thread {
    /**
     * Starts at 0; run does nothing for any value other than 1 or 2, so the mode must be set
     * before start.
     */
    int mode;
    final JD_KlineView klineView;
    Handler handler;

    DataRequestThread(final JD_KlineView klineView, final Handler handler) {
        super();
        this.klineView = klineView;
        this.handler = handler;
    }

    public final void setInitialMode() {
        this.mode = 1;
    }

    public final void run() {
        if (1 == this.mode) {
            try {
                this.klineView.loadData(this.klineView.loginId);
                final Message obtainMessage = this.handler.obtainMessage();
                final Bundle data = new Bundle();
                // In mode 1 the progress dialog stays up after success; only the failure path
                // below dismisses it.
                data.putInt("total", 1);
                obtainMessage.setData(data);
                this.klineView.statusText = "";
                this.handler.sendMessage(obtainMessage);
            }
            catch (Exception ex) {
                this.klineView.progressDialog.dismiss();
                final Message obtainMessage2 = this.handler.obtainMessage();
                final Bundle data2 = new Bundle();
                data2.putInt("total", 2);
                obtainMessage2.setData(data2);
                this.klineView.statusText = "无法取得数据！请稍后再试。";
                this.handler.sendMessage(obtainMessage2);
            }
        }
        else if (2 == this.mode) {
            try {
                this.klineView.loadData(this.klineView.loginId);
                final Message obtainMessage3 = this.handler.obtainMessage();
                final Bundle data3 = new Bundle();
                data3.putInt("total", 4);
                obtainMessage3.setData(data3);
                this.klineView.statusText = "";
                // The dialog is dismissed before the message is sent, so it is gone by the time
                // the handler sees code 4.
                this.klineView.progressDialog.dismiss();
                this.handler.sendMessage(obtainMessage3);
            }
            catch (Exception ex2) {
                this.klineView.progressDialog.dismiss();
                final Message obtainMessage4 = this.handler.obtainMessage();
                final Bundle data4 = new Bundle();
                data4.putInt("total", 2);
                obtainMessage4.setData(data4);
                this.klineView.statusText = "无法取得数据！请稍后再试。";
                this.handler.sendMessage(obtainMessage4);
            }
        }
    }
}
