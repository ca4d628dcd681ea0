/*
 * Shows the activity_theme layout in a window with its title bar removed.
 */
package joey.present.trade.ui;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class ThemeActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theme);
		
	}

}
