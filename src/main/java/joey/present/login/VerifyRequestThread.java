/*
 * Runs requestVerifyCode on its own thread; the outcome reaches RegisterHandler as message 1.
 */
package joey.present.login;

final class VerifyRequestThread extends Thread {
	final Login_reg register;

	VerifyRequestThread(Login_reg login_reg) {
		this.register = login_reg;
	}

	public final void run() {
		this.register.requestVerifyCode();
	}
}
