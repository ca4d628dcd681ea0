/*
 * Send-button listener installed by SendCodeCountdownTimer.onFinish in place of Login_reg's own
 * click handling; it repeats the same 11-character check and reaches the activity, its input and
 * handler through timer.register.
 */
package joey.present.login;

import android.view.View;
import android.widget.Toast;

// 可继续点击状态下的响应方法
final class ResendCodeClickListener implements View.OnClickListener {
	final SendCodeCountdownTimer timer;

	ResendCodeClickListener(SendCodeCountdownTimer countdownTimer) {
		this.timer = countdownTimer;
	}

	public final void onClick(View view) {
		// 发送验证码
		if (timer.register.mobileInput.length() == 11) {
			// The resend thread reruns requestRegisterCode and restarts the countdown; message 0
			// opens the progress dialog that message 2 later closes.
			new ResendCodeRequestThread(this).start();
			// 弹出验证对话框
			this.timer.register.handler.sendEmptyMessage(0);
		} else {
			if ("".equals(this.timer.register.mobileInput)
					|| timer.register.mobileInput == null
					|| timer.register.mobileInput.length() == 0) {
				// 手机号不能为空
				Toast.makeText(this.timer.register, "请填写手机号码", Toast.LENGTH_LONG)
						.show();
			} else if (this.timer.register.mobileInput.length() < 11
					|| timer.register.mobileInput.length() > 11) {
				// 手机号超过正确范围
				Toast.makeText(this.timer.register, "手机号码格式不正确",
						Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
