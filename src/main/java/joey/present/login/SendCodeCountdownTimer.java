/*
 * Locks the send-code button for 60 seconds after a code request: onTick runs about once per 1000
 * ms and swaps in a listener that only shows a wait toast, and onFinish installs
 * ResendCodeClickListener so later presses request a new code.
 */
package joey.present.login;

import android.os.CountDownTimer;

/*
 * 发送验证码按钮一段时间内不可用的解决方法
 */
final class SendCodeCountdownTimer extends CountDownTimer {
	final Login_reg register;

	public SendCodeCountdownTimer(Login_reg login_reg) {
		// 1分钟：millisInFuture=未来的毫秒数，countDownInterval=间隔时间到调用这个方法
		super(60000L, 1000L);
		this.register = login_reg;
	}

	public final void onFinish() {
		register.getSharedPreferences("time", 0).edit().putInt(
				"timeover", 0);
		// 倒计时结束，恢复按钮可点击
		this.register.sendCodeButton.setClickable(true);
		this.register.sendCodeButton
				.setOnClickListener(new ResendCodeClickListener(
						this));
	}

	// 每次计时回调的方法
	public final void onTick(long millisUntilFinished) {
		// setOnClickListener makes a view clickable again, so taps during the countdown still
		// arrive and reach the wait toast.
		register.sendCodeButton.setClickable(false);
		register.sendCodeButton
				.setOnClickListener(new CountdownWaitClickListener(
						this));
	}
}
