/*
 * Drives the logo fade while view.state is below 2. In state 0 it waits 1 second and calls
 * startFade; in other states it waits 50 ms. It then calls fadeStep. An interrupt is printed and
 * the loop continues.
 */
package joey.present.view;

final class LogoAnimationRunnable implements Runnable {

	final LogoView view;

	LogoAnimationRunnable(LogoView view) {
		super();
		this.view = view;
	}

	public void run() {
		while (view.state < 2) {
			try {
				if (view.state == 0) {
					Thread.sleep(1000);
					view.startFade();
				} else {
					Thread.sleep(50);
				}
				view.fadeStep();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
