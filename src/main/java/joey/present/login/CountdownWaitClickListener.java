/*
 * Send-button listener installed by SendCodeCountdownTimer on every tick; a press only shows a
 * long "please try again later" toast, using the registration activity as its context.
 */
package joey.present.login;

import android.view.View;
import android.widget.Toast;

final class CountdownWaitClickListener implements View.OnClickListener {
	final SendCodeCountdownTimer timer;

	CountdownWaitClickListener(SendCodeCountdownTimer countdownTimer) {
		this.timer = countdownTimer;
	}

	public final void onClick(View view) {
		Toast.makeText(this.timer.register, "请稍后再试",
				Toast.LENGTH_LONG).show();
	}
}
