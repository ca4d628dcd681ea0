/*
 * Opens ServerTab through StartView's service button and takes its SystemView. It then clicks the
 * version check three times, changing StandInServer's versions each time so a different answer
 * comes back. check asserts the connecting dialog shows, waits until an AlertDialog is the latest
 * dialog, and returns it. release resets both static version fields after each test.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static joey.present.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

/** The server page (home screen's service button): its version check asks the update host and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class ServerTabTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	@After
	public void release() {
		StandInServer.latestVersion = "2.0.3";
		StandInServer.minimumVersion = "1.0.0";
	}

	/**
	 * Set by the test before check reads it.
	 */
	private SystemView system;

	/** Clicks the system page's check button and returns the answer's dialog (the connecting dialog gone). */
	private AlertDialog check() throws Exception {
		system.findViewById(R.id.checkversion).performClick();
		// Read right after the click, before idleUntil lets the check finish and its AlertDialog
		// becomes the latest dialog.
		final Dialog connecting = ShadowDialog.getLatestDialog();
		assertTrue(connecting.isShowing());
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		assertFalse(connecting.isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void versionCheckShowsEachAnswerOfTheUpdateHost() throws Exception {
		Intent intent = PriceBoardTest.touch(Robolectric.buildActivity(StartView.class).setup().get(), R.id.customerservicebtn);
		ServerTab tab = Robolectric.buildActivity(ServerTab.class, intent).setup().get();
		// ServerTab opens on tab4, whose shown activity is the SystemView.
		assertEquals("tab4", shadowOf(tab.getTabHost()).getCurrentTabSpec().getTag());
		system = (SystemView) PriceBoardTest.shown(tab);

		// With latest 2.0.3 and minimum 1.0.0 the answer says the app is current, and OK just
		// closes the dialog.
		AlertDialog dialog = check();
		assertEquals("当前版本为最新版本!", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Clears the latest dialog so the next check cannot return this one.
		ShadowDialog.reset();

		// Raising latest to 2.0.4 turns the answer into an update notice; OK then starts a view
		// intent on downloadUrl.
		StandInServer.latestVersion = "2.0.4";
		dialog = check();
		assertEquals("版本需要更新!", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(system).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(StandInServer.downloadUrl, view.getDataString());
		ShadowDialog.reset();

		// Raising minimum to 2.0.4 as well makes the update compulsory, and OK opens the same
		// download link.
		StandInServer.minimumVersion = "2.0.4";
		dialog = check();
		assertEquals("请更新到最新版使用！", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StandInServer.downloadUrl, shadowOf(system).getNextStartedActivity().getDataString());
	}
}
