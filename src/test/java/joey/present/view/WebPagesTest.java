/*
 * Walks the web page activities. page checks that an intent targets the expected class and builds
 * it. It asserts the WebView loaded that page's URL under /mob/page/, then clicks back and asserts
 * the activity is finishing. Intents come from StartView's buttons, LoginTab's buttons and
 * TrueJY's password buttons, or are built directly. After the change-password page closes, its
 * WebChromeClient is still used to check that a JavaScript confirm becomes a dialog whose OK
 * passes true back.
 */
package joey.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import joey.present.R;
import joey.present.trade.ui.LoginTab;
import joey.present.trade.ui.TrueJY;
import standin.StandInServer;

/** The web pages: each link opens its activity, which loads its page from the news host; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandInServer.start();
	}

	/** Starts next, checks it is page's activity showing url, clicks back; returns the activity. */
	private static Activity page(Intent next, Class<? extends Activity> page, String url) {
		assertEquals(page.getName(), next.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(page, next).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) activity.findViewById(R.id.webview);
		// getLastLoadedUrl holds only the latest load, so the page's own URL must be the last one
		// loaded.
		assertEquals("http://news.example/mob/page/" + url, shadowOf(web).getLastLoadedUrl());
		// Back must finish the activity; it is still returned so its views can be used afterwards.
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void eachLinkOpensItsPageAndBackClosesIt() throws Exception {
		StartView start = Robolectric.buildActivity(StartView.class).setup().get();
		page(PriceBoardTest.touch(start, R.id.webbtn), WebView_08.class, "webview_08.html");
		page(PriceBoardTest.touch(start, R.id.onlinetradingbtn), AnaltstsWebView.class, "analysts.html");

		// LoginTab is built from the sethelp button's intent. Its login and register buttons each
		// queue one intent, read right after each click.
		LoginTab login = Robolectric.buildActivity(LoginTab.class, PriceBoardTest.touch(start, R.id.sethelpbtn)).setup().get();
		login.findViewById(R.id.logintab_login_button).performClick();
		page(shadowOf(login).getNextStartedActivity(), WebView_zc1.class, "zc1.html");
		login.findViewById(R.id.logintab_register_button).performClick();
		page(shadowOf(login).getNextStartedActivity(), WebView_zc2.class, "zc2.html");

		TrueJY trueJY = Robolectric.buildActivity(TrueJY.class).setup().get();
		trueJY.findViewById(R.id.delpwd).performClick();
		page(shadowOf(trueJY).getNextStartedActivity(), WebView_findpswd.class, "findpswd.html");
		trueJY.findViewById(R.id.changepwd).performClick();
		Activity change = page(shadowOf(trueJY).getNextStartedActivity(), WebView_changepswd.class, "changepswd.html");

		// The change page's confirm() shows as a dialog whose OK confirms.
		android.webkit.WebView web = (android.webkit.WebView) change.findViewById(R.id.webview);
		// An array so the anonymous receiver can write into it; it stays false unless the result
		// completes.
		final boolean[] confirmed = new boolean[1];
		// The receiver runs when confirm or cancel is called on the result, and getResult then
		// tells which one.
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = r.getResult();
			}
		});
		// onJsConfirm returns true when the client handles the confirm itself, here by showing an
		// AlertDialog with the page's message.
		assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, web.getUrl(), "确定修改密码吗？", result));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定修改密码吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The dialog's button click is delivered through a handler, so the looper is drained
		// before confirmed is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);

		// Pages nothing in the code opens: declared, reachable by their intent.
		page(new Intent(start, WebView_09_03.class), WebView_09_03.class, "webview_09_03.html");
		page(new Intent(start, WebView_09_06.class), WebView_09_06.class, "webview_09_06.html");
		page(new Intent(start, WebView.class), WebView.class, "webview.html");
	}
}
