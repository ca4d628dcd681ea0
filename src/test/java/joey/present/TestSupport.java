package joey.present;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

/** What the Robolectric tests share: the paused main looper run until background work has posted its result. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Lays the view out in a 480x800 window and draws it, as the screen shows it. */
	public static Bitmap draw(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// A view that has not been measured and laid out has zero size and draws nothing.
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Runs the main looper until done is true, or 10 s have passed; returns done's last answer. */
	public static boolean idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			// Reached only while done is false, so a condition that turns true just at the
			// deadline still returns true.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// Robolectric's main looper is paused, so posted work runs only when idled here.
			shadowOf(Looper.getMainLooper()).idle();
			// Lets background threads move on between passes.
			Thread.sleep(20);
		}
		return true;
	}
}
