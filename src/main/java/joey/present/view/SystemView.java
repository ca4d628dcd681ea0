/*
 * Shows the system page; each tap on the checkversion button starts a fresh VersionCheckTask that
 * is given this activity.
 */
package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import joey.present.util.NetworkUtil;

/**
 * System page: its button asks the update host whether this version is current
 * (VersionCheckTask).
 */
public class SystemView extends Activity implements View.OnClickListener {
	NetworkUtil network = new NetworkUtil();
	String versionResult;
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.systemview);
		findViewById(R.id.checkversion).setOnClickListener(this);
	}

	/**
	 * The activity registers itself only on checkversion, so the clicked view needs no inspection.
	 */
	public void onClick(View view) {
		new VersionCheckTask(this).execute();
	}
}
