/*
 * Click handler that starts the StartView activity from JYNOOK with flag value 67108864 set on the
 * intent. It then finishes JYNOOK, which removes it from the back stack.
 */
package joey.present.trade.ui;

import android.content.Intent;
import android.view.View;

import joey.present.view.StartView;

final class JYNOOKOpenStartViewListener implements View.OnClickListener {
    final JYNOOK outer;

    JYNOOKOpenStartViewListener(final JYNOOK outer) {
        this.outer = outer;
    }

    public final void onClick(final View v) {
        final Intent intent = new Intent(this.outer, StartView.class);
        intent.setFlags(67108864);
        this.outer.startActivity(intent);
        this.outer.finish();
    }
}
