package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import joey.present.util.NetworkUtil;

/**
 * Home screen: nine buttons open the app's areas (each through its touch listener). On creation it
 * asks the update host whether a newer version exists (UpdateCheckTask).
 */
public class StartView extends Activity {

	NetworkUtil network = new NetworkUtil();

	/** The update host's reply: "0", or "1|url" / "2|url" for an optional / forced update. */
	String updateResult;

	/** Shows the text sent under "message" as a toast. */
	Handler handler;

	@Override
	public void onCreate(Bundle bundle) {
		// Must come before setContentView, or the feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.startview);
		handler = new ToastHandler(this);
		findViewById(R.id.goldmkbtn).setOnTouchListener(new GoldTouchListener(this));
		findViewById(R.id.globalbtn).setOnTouchListener(new GlobalTouchListener(this));
		findViewById(R.id.mychoicebtn).setOnTouchListener(new ChoiceTouchListener(this));
		findViewById(R.id.newsbtn).setOnTouchListener(new NewsTouchListener(this));
		findViewById(R.id.onlinetradingbtn).setOnTouchListener(new WebTouchListener(this));
		findViewById(R.id.sethelpbtn).setOnTouchListener(new LoginTouchListener(this));
		findViewById(R.id.calendarbtn).setOnTouchListener(new CalendarTouchListener(this));
		findViewById(R.id.webbtn).setOnTouchListener(new WebViewTouchListener(this));
		findViewById(R.id.customerservicebtn).setOnTouchListener(new ServerTouchListener(this));

		// Runs on every onCreate, so each new instance of this screen asks the update host again.
		new UpdateCheckTask(this).execute("");
	}
}
