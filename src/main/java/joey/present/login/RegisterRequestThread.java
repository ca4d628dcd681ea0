/*
 * Worker for the first code request: blocks in requestRegisterCode, then starts the 60-second
 * send-button countdown whatever the result.
 */
package joey.present.login;

final class RegisterRequestThread extends Thread {
	final Login_reg register;

	RegisterRequestThread(Login_reg login_reg) {
		this.register = login_reg;
	}

	public final void run() {
		this.register.requestRegisterCode();
		this.register.codeTimer.start();
		super.run();
	}
}
