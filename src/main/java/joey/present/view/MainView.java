/*
 * Main menu screen: onCreate inflates main_page and wires five buttons and an exit image button to
 * listener objects that each receive this activity. The lifecycle hooks report start, stop, pause
 * and resume to the two analytics libraries.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

public class MainView extends Activity {

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;

	@Override
	protected void onCreate(Bundle paramBundle) {
		// Requested before setContentView, since window features cannot be added once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(paramBundle);
		setContentView(R.layout.main_page);

		firstButton = (Button) findViewById(R.id.button_showprice);
		secondButton = (Button) findViewById(R.id.button_moreinfo);
		thirdButton = (Button) findViewById(R.id.button_trading);
		fourthButton = (Button) findViewById(R.id.buttonOptional);
		fifthButton = (Button) findViewById(R.id.button_feedback);

		// Each listener gets this activity as its only constructor argument.
		firstButton.setOnClickListener(new MainFirstButtonListener(this));
		secondButton.setOnClickListener(new MainSecondButtonListener(this));
		thirdButton.setOnClickListener(new MainThirdButtonListener(this));
		fourthButton.setOnClickListener(new MainFourthButtonListener(this));
		fifthButton.setOnClickListener(new FeedbackClickListener(this));

		ImageButton button_exit = (ImageButton) findViewById(R.id.imageButton_exit);
		button_exit.setOnClickListener(new ExitClickListener(this));
	}

	@Override
	protected void onStart() {
		// Tracking starts before super.onStart here and stops before super.onStop below.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// rect.top of the visible display frame gives the status bar height, and the content
		// view's top gives its offset within the window; both values stay local to this call.
		Rect rect = new Rect();
		Window window = getWindow();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
