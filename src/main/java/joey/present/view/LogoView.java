/*
 * Shows a splash logo, seeds a default watch list on the first recorded launch, then hands off to
 * StartView. onCreate bumps a stored launch count and starts a LogoAnimationRunnable thread. Each
 * fadeStep lowers alpha and posts to logohandler. Once alpha reaches zero, fadeStep sets state to
 * 2, launches StartView with a "started" extra and finishes this activity.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import joey.present.trade.ui.JDApplication;

public class LogoView extends Activity {

	private SharedPreferences preferences;

	ImageView logoImage;

	/**
	 * Full opacity on the 0–255 scale that setAlpha takes; at 5 per fadeStep, 255 reaches 0 after
	 * 51 calls.
	 */
	int alpha = 255;

	/**
	 * 0 before fading, 1 after startFade, 2 once StartView has been launched.
	 */
	int state = 0;

	/** Called once after the first second: from here on each step fades the logo. */
	public final void startFade() {
		this.state = 1;
	}

	public final void fadeStep() {
		this.alpha -= 5;

		if (this.alpha <= 0) {
			this.state = 2;
			SharedPreferences sp = getSharedPreferences("JD", 0);
			sp.getString("JD", "");
			Intent i = new Intent(LogoView.this, StartView.class);
			Bundle bundle = new Bundle();
			bundle.putString("started", "");
			i.putExtras(bundle);
			startActivity(i);
			LogoView.this.finish();
		}
		logohandler.sendMessage(logohandler.obtainMessage());
	}

	@Override
	public void onCreate(Bundle bundle) {
		com.google.a.a.b.a.a(this).a();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.logo);
		this.logoImage = ((ImageView) findViewById(R.id.logo));
		this.logoImage.setAlpha(this.alpha);

		// fadeStep posts to this handler, so it is created before the animation thread starts.
		this.logohandler = new LogoHandler(this);

		SharedPreferences preference = getSharedPreferences("count", Context.MODE_WORLD_READABLE);
		int initCount = preference.getInt("count", 0);

		// First launch: seed the default watch list
		if (initCount == 0) {
			preferences = getSharedPreferences("optionaldata", 0);

			SharedPreferences.Editor editor = preferences.edit();

			String data_Symbol = preferences.getString("prefoptional", "");
			String data_Name = preferences.getString("prefoptionalname", "");
			String data_exchangeCode = preferences.getString("prefex", "");

			// Seeds only when prefoptional is empty, so a list that is already saved is kept.
			if ("".equals(data_Symbol)) {
				// Parallel comma lists of four entries each, matched by position across the three
				// keys.
				editor.putString("prefoptional", "022,023,050,00E");
				editor.putString("prefoptionalname", "伦敦金,伦敦银,美元指数,紐約期油");
				editor.putString("prefex", "12,12,12,12");
			}
			editor.commit();
		}

		SharedPreferences.Editor mEditor = preference.edit();
		// Pre-increment stores 1 on the first launch, so seeding runs only while the stored count
		// is 0.
		mEditor.putInt("count", ++initCount);
		mEditor.commit();

		JDApplication.pendingCount = 0;

		new Thread(new LogoAnimationRunnable(this)).start();
	}

	@Override
	protected void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	private Handler logohandler;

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
