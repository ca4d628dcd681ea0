/*
 * Applies UI changes to JYXjpcView from messages whose bundle key total picks the action. Total 2
 * shows an alert. Totals 3 and 6 write a formatted change into quantityEdit or priceText. Totals 7
 * and 8 swap the buy and sell button backgrounds. Total 4 recomputes the two price labels from the
 * latest quote, and total 5 ends the session and opens the result page. Each case is a separate
 * if; a message with no total reads as 0 and matches none of them.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;

import joey.present.util.AppLogger;

final class UpdateHandler extends Handler {
	final JYXjpcView view;
	
	UpdateHandler(JYXjpcView jyxjpcview) {
		
		this.view = jyxjpcview;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		int total = msg.getData().getInt("total");
		if(total == 2)
		{
			// The alert body is read from the bundle key message, and getString returns null if
			// the key is absent.
			view.showAlert("\u8F93\u5165\u9519\u8BEF", msg.getData().getString("message"));
		}
		if(total == 3)
		{
			Double change = Double.valueOf(msg.getData().getDouble("change"));
			// Quantities go through priceFormat, the same formatter used for prices.
			view.quantityEdit.setText(String.valueOf(view.priceFormat.format(change)));
		}
		//买入按钮
		if(total == 7)
		{
			// Both buttons are set on each of these messages, so after a 7 or an 8 the two
			// backgrounds always differ.
			view.buyButton.setBackgroundResource(0x7f020121);
			view.sellButton.setBackgroundResource(0x7f020062);
		}
		//卖出按钮
		if(total == 8)
		{
			view.sellButton.setBackgroundResource(0x7f020121);
			view.buyButton.setBackgroundResource(0x7f020062);
		}
		if(total == 6)
		{
			double change = msg.getData().getDouble("change");
			view.priceText.setText((new StringBuilder()).append("").append(view.priceFormat.format(change)).toString());
		}
		// 收到行情数据后更新价格
		if(total == 4)
		{
			// Quotes are applied only while view.connected is set, and updatePriceColors runs
			// before the labels change.
			if(view.connected)
			{
				view.updatePriceColors();
				double change = 0;
				// priceCode "022" or "023" picks which stored quote is the base, and buyOrSell
				// picks the sign. For "1": sell label = base - spread and buy label = base -
				// spreadBuy. Example: base 1800.00, spread 0.50 and spreadBuy 0.30 give 1799.50
				// and 1799.70.
				if("1".equals(view.buyOrSell))
				{
					if("022".equals(view.priceCode))
					{
						// An empty or null stored price skips the update and leaves both labels as
						// they were.
						if(!"".equals(view.pricePrimaryBuy) && view.pricePrimaryBuy != null)
						{
							double priceDouble = Double.parseDouble(view.pricePrimaryBuy);
							change = priceDouble - view.spread;
							view.sellPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
							change = priceDouble - view.spreadBuy;
							view.buyPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
						}
					} else
					if("023".equals(view.priceCode))
					{	
						if(!"".equals(view.priceSecondaryBuy) && view.priceSecondaryBuy != null)
						{
							String logMsg = (new StringBuilder("nowprice_LDYBUY")).append(view.priceSecondaryBuy).toString();
							AppLogger.log();
							double priceDouble = Double.parseDouble(view.priceSecondaryBuy);
							change = priceDouble - view.spread;
							view.sellPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
							change = priceDouble - view.spreadBuy;
							view.buyPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
						}
					}
				} else
				if("0".equals(view.buyOrSell))
				{
					// For "0" the offsets are added and swapped: sell label = base + spreadBuy and
					// buy label = base + spread. With base 1800.00, spreadBuy 0.30 and spread 0.50
					// this gives 1800.30 and 1800.50.
					if("022".equals(view.priceCode))
					{
						if(!"".equals(view.pricePrimarySell) && view.pricePrimarySell != null)
						{
							double priceDouble = Double.parseDouble(view.pricePrimarySell);
							change = priceDouble + view.spreadBuy;
							view.sellPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
							change = priceDouble + view.spread;
							view.buyPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
						}
					} else
					if("023".equals(view.priceCode))
					{
						if(!"".equals(view.priceSecondarySell) && view.priceSecondarySell != null)
						{
							double priceDouble = Double.parseDouble(view.priceSecondarySell);
							change = priceDouble + view.spreadBuy;
							view.sellPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
							change = priceDouble + view.spread;
							view.buyPriceText.setText((new StringBuilder()).append(view.priceFormat.format(change)).toString());
						}
					}
				}
			}
		}
		if(total == 5)
		{
			// jyClient is dismissed only when it is set.
			if(view.jyClient != null)
			{
				view.jyClient.dismiss();
			}
			// running is cleared and any pending posts of refreshTask on view.handler are removed
			// before openResultPage, so a queued refresh does not run after the page switch.
			JYXjpcView.running = false;
			view.handler.removeCallbacks(view.refreshTask);
			view.openResultPage();
		}
	}

    
}
