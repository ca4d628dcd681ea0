package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * The find-password web page (page: setting url_webview_findpswd), with a back button.
 */
public class WebView_findpswd extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// show() does the layout and load; this screen supplies its page and back listener.
		WebView.show(this, R.string.url_webview_findpswd, new FindPswdFinishListener(this));
	}
}
