/*
 * Click handler that returns to StartView with FLAG_ACTIVITY_CLEAR_TOP, so an existing StartView
 * in the task comes forward with the activities above it closed; it then finishes the JyJc_Pc_Xg
 * activity.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class StartViewNavListener implements View.OnClickListener {
	final JyJc_Pc_Xg activity;

	StartViewNavListener(JyJc_Pc_Xg activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(activity, StartView.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(localIntent);
		activity.finish();
	}
}
