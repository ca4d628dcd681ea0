/*
 * Listens on the view's shared datagram socket for pushed quote packets. Each matching packet is
 * parsed for the current login into the view's result field, and the handler gets a "total" code
 * of 8. When receive or parse throws, the handler gets code 2 and the view gets a failure status
 * text. After every packet or failure, a mode-2 DataRequestThread is started so the view reloads
 * its data.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DataReceiveThread extends Thread {
    final JD_KlineView klineView;
    /**
     * Set to ten seconds here, but run never reads it.
     */
    private long timeoutMillis;
    Handler handler;

    DataReceiveThread(final JD_KlineView klineView, final Handler handler) {
        super();
        this.timeoutMillis = 10000;
        this.klineView = klineView;
        this.handler = handler;
    }

    public final void run() {
        // Exits when running is false or a newer receiver has replaced this one, checked once per
        // packet or failure.
        while (this.klineView.running && this.klineView.receiveThread == this) {
            try {
                // Blocks until a datagram arrives, using the receive packet built at login or
                // reconnect; a datagram longer than that buffer is cut to its size.
                this.klineView.socket.receive(this.klineView.receivePacket);
                // Only getLength bytes are decoded, because the shared buffer can still hold bytes
                // from an earlier, longer packet.
                final String format = new String(this.klineView.receivePacket.getData(), 0, this.klineView.receivePacket.getLength()) + "";
                // only packets that carry a JSON body for this login are parsed
                if (format.indexOf("{") >= 0 && format.indexOf("}") >= 0 && format.indexOf(this.klineView.loginId) >= 0) {
                    this.klineView.result = this.klineView.sessionListener.parse(format, this.klineView.key);
                    final Message obtainMessage = this.handler.obtainMessage();
                    final Bundle data = new Bundle();
                    data.putInt("total", 8);
                    obtainMessage.setData(data);
                    this.klineView.statusText = "";
                    this.handler.sendMessage(obtainMessage);
                }
            }
            catch (Exception ex) {
                final Message obtainMessage2 = this.handler.obtainMessage();
                final Bundle data2 = new Bundle();
                data2.putInt("total", 2);
                obtainMessage2.setData(data2);
                this.klineView.statusText = "无法取得数据！请稍后再试。";
                this.handler.sendMessage(obtainMessage2);
            }
            (this.klineView.requestThread = new DataRequestThread(this.klineView, this.klineView.handler)).mode = 2;
            this.klineView.requestThread.start();
        }
    }
}
