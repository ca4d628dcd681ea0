/*
 * Displays the login layout without a title bar, requesting that feature before setContentView as
 * Android requires.
 */
package joey.present.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import joey.present.R;

public class LoginView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_view);
	}

}
