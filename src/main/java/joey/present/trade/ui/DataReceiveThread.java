package joey.present.trade.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;

import joey.present.model.QuoteMessage;

/**
 * Polls the shared socket while the view's isRunning flag is set, and reports each parsed quote or
 * receive failure to the handler through the "total" key.
 */
final class DataReceiveThread extends Thread
{
  final JYXjpcView_xg view;
  private long timeout = 10000L;

  Handler handler;

  DataReceiveThread(JYXjpcView_xg paramJYXjpcView_xg, Handler paramHandler)
  {
    this.view = paramJYXjpcView_xg;
    this.handler = paramHandler;
  }

  public final void run()
  {
    while (this.view.resumed)
    {
      try {
        sleep(100L);
      }
      catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }

      try
      {
        // Datagrams longer than 500 bytes are truncated by receive. The string is always built
        // from all 500 bytes, so trailing zero bytes from shorter packets stay in it.
        byte[] arrayOfByte1 = new byte[500];
        DatagramPacket localDatagramPacket = new DatagramPacket(arrayOfByte1, arrayOfByte1.length);
        this.view.datagramSocket.receive(localDatagramPacket);
        String str = new String(localDatagramPacket.getData(), 0, 500);
        // only packets carrying a brace-delimited quote are parsed
        if ((str.indexOf("{") < 0) || (str.indexOf("}") < 0)) {
          continue;
        }
        // The parse result is stored on the view before the null check, so a null result also
        // replaces the previous message; it skips the prices and the update message.
        this.view.quoteMessage = this.view.networkUtil.parse(str, null);
        if (this.view.quoteMessage == null) continue;
        if ("022".equals(this.view.quoteMessage.getCode()))
        {
          this.view.ldjBuyValue = this.view.quoteMessage.getBuyPrice();

          this.view.ldjSellValue = this.view.quoteMessage.getSellPrice();
        }
        else if ("023".equals(this.view.quoteMessage.getCode()))
        {
          this.view.ldyBuyValue = this.view.quoteMessage.getBuyPrice();

          this.view.ldySellValue = this.view.quoteMessage.getSellPrice();
        }
        Message localMessage1 = this.handler.obtainMessage();
        Bundle localBundle = new Bundle();
        // 4 tells the handler a new quote has arrived.
        localBundle.putInt("total", 4);
        localMessage1.setData(localBundle);
        this.handler.sendMessage(localMessage1);
      }
      catch (IOException localIOException)
      {
        Message localMessage2 = this.handler.obtainMessage();
        Bundle localBundle = new Bundle();
        // 2 marks a receive failure; the handler reads the text under "message".
        localBundle.putInt("total", 2);
        localBundle.putString("message", "无法取得数据！请稍后再试。");
        localMessage2.setData(localBundle);
        this.handler.sendMessage(localMessage2);
      }
    }
  }
}
