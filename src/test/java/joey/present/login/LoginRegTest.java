/*
 * Drives Login_reg against servers started once for the class. Each test opens the activity with
 * its own device id, so the codes and mobiles Registration keeps per device never collide between
 * tests. The first test requests a code, enters the code issued to its device and expects
 * StartView with CLEAR_TOP and the mobile recorded. The second enters a code that surely differs
 * and expects the refusal message, with nothing recorded. The third enters a seven-digit number
 * and expects a toast, no dialog and no code issued.
 */
package joey.present.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import joey.present.R;
import joey.present.TestSupport;
import joey.present.view.StartView;
import standin.Registration;
import standin.StandInServer;

/** Phone registration against the stand-in registration server: the code it issued registers the phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegTest {

	/**
	 * Runs once before all tests, so the three tests share one set of servers.
	 */
	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	/** Login_reg started on a phone with this device id. */
	private static Login_reg open(String device) {
		ActivityController<Login_reg> controller = Robolectric.buildActivity(Login_reg.class);
		// Set on the TelephonyManager shadow before setup() runs onCreate and the rest of the
		// lifecycle, so every later read of the device id sees this value.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
		return controller.setup().get();
	}

	/** The message of the dialog showing once the request's answer is in (not the progress dialog). */
	private static String answer() throws Exception {
		// The latest dialog counts only once it is not a ProgressDialog, so waiting skips the
		// progress dialog shown while the request is out and returns the message of the answer
		// dialog.
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static void requestCode(Login_reg reg, String mobile) throws Exception {
		((EditText) reg.findViewById(R.id.editText1)).setText(mobile);
		reg.findViewById(R.id.button2).performClick();
		// Every test that requests a code must get this exact success text before going on.
		assertEquals("获取验证码成功，请注意查收短信!", answer());
	}

	@Test
	public void issuedCodeRegistersThePhoneAndOpensStartView() throws Exception {
		final Login_reg reg = open("860000000000001");
		requestCode(reg, "13800000001");

		((EditText) reg.findViewById(R.id.editText2)).setText(Registration.codeFor("860000000000001"));
		reg.findViewById(R.id.button3).performClick();
		// Finishing is the sign that the code was accepted; idleUntil keeps running the looper
		// until the background request has posted that result.
		TestSupport.idleUntil(() -> reg.isFinishing());

		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(StartView.class.getName(), next.getComponent().getClassName());
		// The mask keeps any other flags on the intent from affecting the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals("13800000001", Registration.registeredMobile("860000000000001"));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		Login_reg reg = open("860000000000002");
		requestCode(reg, "13800000002");
		// Picks a code that cannot match the issued one: 000001 if the issued code is 000000,
		// otherwise 000000.
		String wrong = "000000".equals(Registration.codeFor("860000000000002")) ? "000001" : "000000";

		((EditText) reg.findViewById(R.id.editText2)).setText(wrong);
		reg.findViewById(R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注册失败，验证码错误!", answer());
		assertFalse(reg.isFinishing());
		assertNull(Registration.registeredMobile("860000000000002"));
	}

	@Test
	public void shortPhoneNumberIsNotSent() throws Exception {
		Login_reg reg = open("860000000000003");
		((EditText) reg.findViewById(R.id.editText1)).setText("1380000");
		reg.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		// Not even the progress dialog appeared, so the request was never started.
		assertNull(ShadowDialog.getLatestDialog());
		// Gives a request, had one been sent, time to reach the server before checking that
		// Registration holds no code for this device.
		Thread.sleep(200);
		assertNull(Registration.codeFor("860000000000003"));
	}
}
