package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the screen and then ends trading as well.
 */
final class TsokExitListener implements android.view.View.OnClickListener {

	TsokExitListener(JYTSOK tsokView) {
        this.tsokView = tsokView;
    }
	
	@Override
	public void onClick(View view) {
		tsokView.finish();
        TradingJY.exitTrading();
	}

	final JYTSOK tsokView;
	
}
