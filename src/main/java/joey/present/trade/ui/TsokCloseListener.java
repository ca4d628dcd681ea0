/*
 * Click handler that only finishes the JYTSOK activity it was built with.
 */
package joey.present.trade.ui;

import android.view.View;

final class TsokCloseListener implements android.view.View.OnClickListener {

	TsokCloseListener(JYTSOK tsokView) {
        this.tsokView = tsokView;
    }
	
	@Override
	public void onClick(View view) {
		tsokView.finish();
	}

	final JYTSOK tsokView;
	
}
