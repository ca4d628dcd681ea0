/*
 * Receives quote datagrams on the screen's datagramSocket while view.connected holds, pausing 100
 * ms between reads. Each usable packet is parsed by txBuffer into view.dataStore, and its buy and
 * sell prices are stored by quote code. The handler is then told to refresh; a receive failure
 * sends it an error message instead. The loop itself never stops on errors, only when connected
 * turns false.
 */
package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

final class QuoteReceiverThread3 extends Thread
{
	final JYXjpcView view;
	private long timeout;
	Handler handler;

	QuoteReceiverThread3(JYXjpcView view, Handler handler)
	{
		this.view = view;
		this.timeout = 10000L;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		// Checked once per pass; because receive blocks, clearing connected takes effect only
		// after the current receive returns or throws.
		while (this.view.connected)
		{
			try
			{
				sleep(100L);
			}

			catch (InterruptedException localInterruptedException)
			{
				localInterruptedException.printStackTrace();
			}

			try
			{
				byte[] buffer = new byte[500];
				DatagramPacket packet = new DatagramPacket(buffer,
						buffer.length);
				this.view.datagramSocket.receive(packet);

				// Decodes the full 500-byte buffer with the default charset; only text holding
				// both braces is parsed.
				String txInfo = new String(packet.getData(), 0, 500);

				if ((txInfo.indexOf("{") >= 0) && (txInfo.indexOf("}") >= 0))
				{
					this.view.dataStore = this.view.txBuffer.parse(txInfo,
							null);
					// A null parse result skips to the next read without notifying the handler.
					if (this.view.dataStore == null) continue;

					// 保存合约行情
					if ("022".equals(this.view.dataStore.getCode()))
					{
						this.view.pricePrimaryBuy = this.view.dataStore.getBuyPrice();
						this.view.pricePrimarySell = this.view.dataStore.getSellPrice();
					}

					else if ("023".equals(this.view.dataStore.getCode()))
					{
						this.view.priceSecondaryBuy = this.view.dataStore.getBuyPrice();
						this.view.priceSecondarySell = this.view.dataStore.getSellPrice();
					}

					if (this.view.dataStore != null)
					{
						// 发送消息通知更新行情
						Message peekMessage = this.handler.obtainMessage();
						Bundle bundle = new Bundle();
						bundle.putInt("total", 4);
						peekMessage.setData(bundle);
						this.handler.sendMessage(peekMessage);
					}
				}
			}

			catch (IOException ioException)
			{
				// An IOException sends "total" 2 with the error text under "message"; the loop
				// continues and reads again.
				Message message = this.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putInt("total", 2);
				message.setData(bundle);
				bundle.putString("message", "无法取得数据！请稍后再试。");
				this.handler.sendMessage(message);
			}
		}
	}
}
