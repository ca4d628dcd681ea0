package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * The web page of the home screen's web button (page: setting url_webview_08), with a back button.
 */
public class WebView_08 extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// show() does the title removal, layout and load; only the page and the back listener are
		// set here.
		WebView.show(this, R.string.url_webview_08, new WebView08FinishListener(this));
	}
}
