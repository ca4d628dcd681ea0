/*
 * On click, sets LoginTab's static finishRequested flag and then finishes the JYMktCenterView
 * activity.
 */
package joey.present.trade.ui;

import android.view.View;

final class MktCenterCloseListener implements View.OnClickListener {
	
	MktCenterCloseListener(JYMktCenterView mktCenterView) {
        this.mktCenterView = mktCenterView;
    }
    
	public final void onClick(View v) {
		LoginTab.finishRequested = true;
		mktCenterView.finish();
	}

	final JYMktCenterView mktCenterView;
}
