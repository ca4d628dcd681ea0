package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * The analysts' (trading strategy) web page (page: setting url_analysts), with a back button.
 */
public class AnaltstsWebView extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// WebView.show does the layout and loading; this activity only names the URL resource.
		WebView.show(this, R.string.url_analysts, new WebViewCloseListener(this));
	}
}
