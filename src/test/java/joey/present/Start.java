/*
 * Runs the app's launch path under Robolectric. It starts the servers from StandInServer, builds
 * LogoView and runs the main looper until LogoView finishes, then builds whatever activity
 * LogoView started, passing that same intent. After a pause for background work, it draws the
 * screen at 480x800, saves a PNG under target/ and prints the class and the file.
 */
package joey.present;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import joey.present.view.LogoView;
import standin.StandInServer;

/**
 * The program's start (README): the stand-in servers, then the launcher activity under Robolectric
 * until the splash hands over; prints the screen that shows and saves its picture in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity logo = Robolectric.buildActivity(LogoView.class).setup().get();
		// The boolean that idleUntil returns is not checked; the intent read on the next line is
		// what shows the splash moved on.
		TestSupport.idleUntil(() -> logo.isFinishing());
		Intent next = shadowOf(logo).getNextStartedActivity();
		// Class.forName follows whichever screen the splash picked, and passing the intent gives
		// that activity its extras.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// The sleep lets background threads post their results, and idling then runs them on the
		// paused main looper before the screen is drawn.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = TestSupport.draw(screen.getWindow().getDecorView());
		// The name is the class's simple name in lower case, e.g. StartView gives
		// target/startview.png; the target directory must exist or FileOutputStream throws.
		File png = new File("target", screen.getClass().getSimpleName().toLowerCase() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Showing: " + screen.getClass().getName() + " (picture: " + png.getPath() + ")");
	}
}
