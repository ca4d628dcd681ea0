/*
 * On click, starts StartView from the JYTSOK screen with a fixed intent flag value, then finishes
 * JYTSOK so it leaves the back stack.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class TsokReturnToStartListener implements View.OnClickListener {

	TsokReturnToStartListener(JYTSOK tsokView) {
        this.tsokView = tsokView;
    }
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(tsokView, StartView.class);
        intent.setFlags(67108864);
        tsokView.startActivity(intent);
        tsokView.finish();
	}

	final JYTSOK tsokView;
	
}
