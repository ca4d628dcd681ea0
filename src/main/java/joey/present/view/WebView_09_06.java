package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * Web page 09_06 (page: setting url_webview_09_06), with a back button.
 */
public class WebView_09_06 extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// show() does the layout and load; this screen supplies its page and back listener.
		WebView.show(this, R.string.url_webview_09_06, new WebView0906FinishListener(this));
	}
}
