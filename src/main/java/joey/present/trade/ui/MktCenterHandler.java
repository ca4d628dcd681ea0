package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;
import java.nio.ByteBuffer;

import joey.present.jy.util.TradeTimeUtil;
import joey.present.trade.conn.PacketEncoder;
import joey.present.trade.conn.SocketHolder;

/**
 * uiHandler of JYMktCenterView, by "total": 1 the quote list loaded, 2 a fetch or receive failure
 * (titleText), 4 a quote or user info update, 77 the refresh button (asks for the user info and the
 * products again; the Product_info reply dismisses the loading dialog), 99 after Product_info (the
 * server time).
 */
final class MktCenterHandler extends Handler {
	final JYMktCenterView view;

	MktCenterHandler(JYMktCenterView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// A message without "total" reads 0. Such messages, and total 3, fall through and do
			// nothing.
			switch (msg.getData().getInt("total")) {
			case 1:
				view.rebuildQuoteList();
				view.quoteListView.setEnabled(true);
				break;
			case 2:
				Toast.makeText(view, view.titleText, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				view.updateLastQuote();
				break;
			case 77:
				// Two queries go out on the one channel. An IOException on the first skips the
				// second.
				send(0x1007);
				send(0x1009);
				break;
			case 99:
				TradeTimeUtil.refresh();
				break;
			}
		} catch (IOException e) {
			view.logger.trace();
		}
	}

	/** A 20-byte query: [20][command][username]. */
	private void send(int command) throws IOException {
		// Layout: bytes 0-1 hold the length 20, bytes 2-3 the command, and bytes 4-19 the name. A
		// name shorter than 16 bytes leaves zeros after it. A longer one makes arraycopy throw.
		byte[] packet = new byte[20];
		System.arraycopy(PacketEncoder.encode((short) 20), 0, packet, 0, 2);
		System.arraycopy(PacketEncoder.encode((short) command), 0, packet, 2, 2);
		System.arraycopy(view.userName.getBytes(), 0, packet, 4, view.userName.getBytes().length);
		// With no connected channel the packet is built but never sent.
		if (SocketHolder.channel != null && SocketHolder.channel.isConnected()) {
			SocketHolder.channel.write(ByteBuffer.wrap(packet));
		}
	}
}
