/*
 * Applies UI changes posted by threads and listeners, picking the action by the Bundle int total.
 * 2 shows an alert, 3 and 6 write a formatted lot or price, and 7 and 8 swap the button
 * backgrounds. 4 recomputes the buy and sell price fields from stored quote text. 5 closes loading
 * and opens the order screen. Each message carries one total, so at most one branch runs.
 */
package joey.present.trade.ui;

import android.os.Handler;
import android.os.Message;
import joey.present.util.AppLogger;

final class TsjcMessageHandler extends Handler {
	
	TsjcMessageHandler(JYTsjcView tsjcView) {
        this.tsjcView = tsjcView;
    }
	
	public final void handleMessage(Message message) {
        // A message without the key reads as 0 from getInt and matches no branch.
        final int total = message.getData().getInt("total");
        
        if(total == 2)
        {
        	tsjcView.showAlert("输入错误", message.getData().getString("message"));
        }
        if(total == 3)
        {
        	Double doublelot = message.getData().getDouble("change");
            // Lots are formatted with priceFormat too, so they show with the same number format as
            // prices.
            tsjcView.lotEdit.setText(String.valueOf(tsjcView.priceFormat.format(doublelot)));
        }
        if(total == 7)
        {
        	tsjcView.buyButton.setBackgroundResource(2130837793);
            tsjcView.sellButton.setBackgroundResource(2130837602);
        }
        if(total == 8)
        {
        	tsjcView.sellButton.setBackgroundResource(2130837793);
            tsjcView.buyButton.setBackgroundResource(2130837602);
        }
        if(total == 6)
        {
        	double doublebp = message.getData().getDouble("change");
            tsjcView.priceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(doublebp)).toString());
        }
        // Quote refreshes take effect only while paused is true; otherwise total 4 is ignored.
        if(total == 4 && tsjcView.paused)
        {
        	tsjcView.updatePriceColors();
            // For "0", priceCode "022" takes its base from buyPriceText and "023" from
            // buyPriceCopy, and other codes change nothing. buyPriceView becomes base +
            // spreadValue and sellPriceView becomes base + rangeValue. Example: base 1300.50,
            // spread 0.50 and range 5.00 give 1301.00 and 1305.50.
            if("0".equals(tsjcView.buyOrSold))
            {
            	if("022".equals(tsjcView.priceCode))
            	{
	                // An empty or null quote returns early and leaves both fields as they were,
	                // although updatePriceColors has already run.
	                if("".equals(tsjcView.buyPriceText) || tsjcView.buyPriceText == null)
	                    return;
	                double d4 = Double.parseDouble(tsjcView.buyPriceText);
	                tsjcView.buyPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(tsjcView.spreadValue + d4)).toString());
	                tsjcView.sellPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(tsjcView.rangeValue + d4)).toString());
            	}
            	else if("023".equals(tsjcView.priceCode))
            	{
            		if("".equals(tsjcView.buyPriceCopy) || tsjcView.buyPriceCopy == null)
                        return;
            		AppLogger.log();
                    double d4 = Double.parseDouble(tsjcView.buyPriceCopy);
                    tsjcView.buyPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(tsjcView.spreadValue + d4)).toString());
                    tsjcView.sellPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(tsjcView.rangeValue + d4)).toString());
            	}
            }
            else
            if("1".equals(tsjcView.buyOrSold))
                if(tsjcView.nowPriceSell != null)
                {
                	if("022".equals(tsjcView.priceCode))
                	{
                		if("".equals(tsjcView.sellPriceText) || tsjcView.sellPriceText == null)
                            return;
                		double d5 = Double.parseDouble(tsjcView.sellPriceText);
                		tsjcView.buyPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(d5 - tsjcView.rangeValue)).toString());
                		tsjcView.sellPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(d5 - tsjcView.spreadValue)).toString());
                	}
                	else if("023".equals(tsjcView.priceCode))
                	{
                		if("".equals(tsjcView.sellPriceCopy) || tsjcView.sellPriceCopy == null)
                            return;
                		double d5 = Double.parseDouble(tsjcView.sellPriceCopy);
                		tsjcView.buyPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(d5 - tsjcView.rangeValue)).toString());
                		tsjcView.sellPriceView.setText((new StringBuilder()).append(tsjcView.priceFormat.format(d5 - tsjcView.spreadValue)).toString());
                	}
                }
        }
        if(total == 5)
        {
        	// The loading dialog is dismissed only if one exists. resettingThreads runs next, then
        	// timeoutTask is removed from delayHandler so it cannot fire after this point, and the
        	// order screen opens last.
        	if(tsjcView.loadingDialog != null)
                tsjcView.loadingDialog.dismiss();
            JYTsjcView.resettingThreads();
            tsjcView.delayHandler.removeCallbacks(tsjcView.timeoutTask);
            tsjcView.openOrderScreen();
        }
	}

	final JYTsjcView tsjcView;
	
}
