/*
 * Keeps the account view's quote fields current from a UDP socket. run first reloads the view's
 * data, then loops while the view's resumed flag is true. Each pass waits 100 ms, blocks on a
 * receive from the view's socket and hands any text holding braces to the view's tracker parser.
 * The parsed record's prices and ratio are copied into the view's fields for code "022" or "023".
 * After a parsed record the loop posts "total" 4 to the handler, and after an I/O failure "total"
 * 2, so the redraw happens on the UI thread.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * 自动更新帐户信息
 */
final class AutoUpdateThread extends Thread {
	/**
	 * The thread name is fixed, and every message the loop posts goes to the given handler.
	 */
	public AutoUpdateThread(JYUserinfoview userinfoview, Handler handler) {
		super("AutoUpdateThread");
		this.userinfoView = userinfoview;

		this.handler = handler;
	}

	Handler handler;
	final JYUserinfoview userinfoView;
	private long interval = 10000L;

	@Override
	public final synchronized void run() {
		// 加载账户信息
		userinfoView.reloadData();
		// 开启循环更新
		while (userinfoView.resumed) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				byte[] bytes = new byte[500];
				final DatagramPacket recvPacket = new DatagramPacket(bytes, bytes.length);
				// receive blocks until a datagram arrives, so the resumed check runs again only
				// after a packet or an I/O error.
				userinfoView.socket.receive(recvPacket);
				byte[] data = recvPacket.getData();
				String result = new String(data, 0, 500);
				// Text without both "{" and "}" is dropped and posts no message.
				if (result.indexOf("{") >= 0 && result.indexOf("}") >= 0) {
					userinfoView.account = userinfoView.tracker.parse(result, null);
					// A null parse result skips straight to the next pass, so no refresh is
					// posted.
					if (userinfoView.account == null) continue;
					userinfoView.ratioC = userinfoView.account.getCode();
					// ratioC takes the code for every record. "022" also fills the C and A fields
					// from the same buy and sell prices and publishes the record as primaryConfig.
					// "023" does the same for D, B and secondaryConfig. Other codes still post a
					// refresh.
					if ("022".equals(userinfoView.account.getCode())) {
						userinfoView.buyPriceC = userinfoView.account.getBuyPrice();
						userinfoView.sellPriceC = userinfoView.account.getSellPrice();

						userinfoView.ratioA = userinfoView.account.getRatio();
						userinfoView.buyPriceA = userinfoView.account.getBuyPrice();
						userinfoView.sellPriceA = userinfoView.account.getSellPrice();
						JDApplication.primaryConfig = userinfoView.account;
						JYUserinfoview.accountALoaded = true;
					} else if ("023".equals(userinfoView.account.getCode())) {
						userinfoView.buyPriceD = userinfoView.account.getBuyPrice();
						userinfoView.sellPriceD = userinfoView.account.getSellPrice();

						userinfoView.ratioB = userinfoView.account.getRatio();
						userinfoView.buyPriceB = userinfoView.account.getBuyPrice();
						userinfoView.sellPriceB = userinfoView.account.getSellPrice();
						JDApplication.secondaryConfig = userinfoView.account;
						JYUserinfoview.accountBLoaded = true;
					}
					if (userinfoView.account != null) {
						Message handlerMsg = handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putInt("total", 4);
						handlerMsg.setData(bundle);
						handler.sendMessage(handlerMsg);

					}
				}
			} catch (IOException exception) {
				Message handlerMsg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				handlerMsg.setData(bundle);
				handler.sendMessage(handlerMsg);
			}
		}
	}
}
