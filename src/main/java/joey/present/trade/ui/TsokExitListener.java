package joey.present.trade.ui;

import android.view.View;

/**
 * Closes the screen, then switches TradingJY to its entrust tab.
 */
final class TsokExitListener implements android.view.View.OnClickListener {

	TsokExitListener(JYTSOK tsokView) {
        this.tsokView = tsokView;
    }
	
	@Override
	public void onClick(View view) {
		tsokView.finish();
        TradingJY.selectEntrustTab();
	}

	final JYTSOK tsokView;
	
}
