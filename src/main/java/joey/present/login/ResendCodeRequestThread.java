/*
 * Worker for a resend: calls requestRegisterCode on this thread, then restarts the shared
 * 60-second countdown once the request returns, whatever its outcome.
 */
package joey.present.login;

final class ResendCodeRequestThread extends Thread {
	final ResendCodeClickListener listener;

	ResendCodeRequestThread(ResendCodeClickListener clickListener) {
		this.listener = clickListener;
	}

	public final void run() {
		this.listener.timer.register.requestRegisterCode();
		this.listener.timer.register.codeTimer.start();
		super.run();
	}
}
