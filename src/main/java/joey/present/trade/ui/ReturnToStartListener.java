/*
 * Goes back to StartView: 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so activities above an
 * existing StartView are removed, then JYXJOK itself finishes.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class ReturnToStartListener
        implements android.view.View.OnClickListener {
    ReturnToStartListener(JYXJOK jyxjok) {
        activity = jyxjok;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, StartView.class);
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        activity.finish();
    }

    final JYXJOK activity;
}
