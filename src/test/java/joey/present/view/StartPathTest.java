/*
 * Checks the start path. LogoView finishes by starting StartView and writes a default watch list.
 * StartView asks the update host on its own and shows a dialog only when StandInServer reports a
 * newer version. updateDialog builds a StartView and waits for both its updateResult and a dialog.
 * release resets the two static version fields after each test.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import standin.StandInServer;

/** The start path: the splash hands over to the home screen, which checks the update host. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		StandInServer.latestVersion = "2.0.3";
		StandInServer.minimumVersion = "1.0.0";
	}

	@Test
	public void splashFadesIntoStartViewAndSeedsTheWatchList() throws Exception {
		final LogoView logo = Robolectric.buildActivity(LogoView.class).setup().get();
		// Idles until the splash finishes; the return value is not checked, the started intent
		// below is.
		idleUntil(() -> logo.isFinishing());

		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(StartView.class.getName(), next.getComponent().getClassName());
		assertEquals("", next.getStringExtra("started"));
		SharedPreferences watch = PriceBoardTest.watchList();
		// Four codes, each paired by position with ex 12.
		assertEquals("022,023,050,00E", watch.getString("prefoptional", ""));
		assertEquals("12,12,12,12", watch.getString("prefex", ""));

		// Built from the intent the splash started, so the home screen sees the same extras.
		StartView start = Robolectric.buildActivity(StartView.class, next).setup().get();
		assertEquals("行情", ((Button) start.findViewById(R.id.goldmkbtn)).getText().toString());
	}

	/**
	 * Set by updateDialog so a test can read the intents started by that same StartView.
	 */
	private StartView start;

	private AlertDialog updateDialog() throws Exception {
		start = Robolectric.buildActivity(StartView.class).setup().get();
		// updateResult is set when the check returns and the dialog can come later, so both are
		// awaited. A final idle lets the dialog finish showing.
		idleUntil(() -> start.updateResult != null && ShadowDialog.getLatestDialog() != null);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void olderVersionIsOfferedTheUpdateLink() throws Exception {
		// Latest 2.1.0 with minimum 1.0.0 offers an optional update: both buttons exist, and OK
		// opens downloadUrl.
		StandInServer.latestVersion = "2.1.0";
		AlertDialog dialog = updateDialog();
		assertEquals("发现新版本，需要下载最新版吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(StandInServer.downloadUrl, view.getDataString());
	}

	@Test
	public void unsupportedVersionMustUpdate() throws Exception {
		// Minimum 2.1 makes the update compulsory, so the negative button is hidden.
		StandInServer.latestVersion = "3.0";
		StandInServer.minimumVersion = "2.1";
		AlertDialog dialog = updateDialog();
		assertEquals("请更新到最新版使用！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void currentVersionShowsNoDialog() throws Exception {
		final StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		// With the default versions updateResult becomes "0". The sleep and extra idle give a late
		// dialog time to appear before asserting none did.
		idleUntil(() -> "0".equals(start.updateResult));
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", start.updateResult);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
