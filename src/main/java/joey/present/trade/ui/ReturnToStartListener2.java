/*
 * Returns to StartView from the JyJc_Pc_Qx screen: FLAG_ACTIVITY_CLEAR_TOP clears activities above
 * an existing StartView in the task, and the current screen is then finished.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class ReturnToStartListener2 implements View.OnClickListener {
    final JyJc_Pc_Qx activity;

    ReturnToStartListener2(JyJc_Pc_Qx activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, StartView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
