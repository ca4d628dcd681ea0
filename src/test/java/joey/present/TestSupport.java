package joey.present;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** What the Robolectric tests share: the paused main looper run until background work has posted its result. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until done is true, or 10 s have passed; returns done's last answer. */
	public static boolean idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return true;
	}
}
