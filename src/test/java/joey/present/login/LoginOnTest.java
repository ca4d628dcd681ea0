/*
 * Checks how Login_on gates registration. With the agree checkbox clicked, the register button
 * starts Login_reg and finishes the screen. Without it, the button shows an alert, checked by its
 * exact message text, starts nothing and leaves the screen open.
 */
package joey.present.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;

/** The agreement screen lets the user on to registration only with "agree" ticked. */
@RunWith(RobolectricTestRunner.class)
public class LoginOnTest {

	@Test
	public void agreedRegisterOpensRegistration() {
		Login_on on = Robolectric.buildActivity(Login_on.class).setup().get();
		on.findViewById(R.id.checkbox_agreeCheckBox).performClick();
		on.findViewById(R.id.button_registerButton).performClick();

		Intent next = shadowOf(on).getNextStartedActivity();
		// Compared by class name because the intent carries a ComponentName, not a Class.
		assertEquals(Login_reg.class.getName(), next.getComponent().getClassName());
		assertTrue(on.isFinishing());
	}

	@Test
	public void registerWithoutAgreeingOnlyExplains() {
		Login_on on = Robolectric.buildActivity(Login_on.class).setup().get();
		on.findViewById(R.id.button_registerButton).performClick();
		// Idling runs anything posted to the paused main looper, so the alert is in place before
		// ShadowDialog is read.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请先阅读免责声明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// getNextStartedActivity gives null when nothing was started, so this shows the button did
		// not navigate.
		assertNull(shadowOf(on).getNextStartedActivity());
		assertFalse(on.isFinishing());
	}
}
