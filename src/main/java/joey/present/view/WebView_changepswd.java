package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * The change-password web page (page: setting url_webview_changepswd), with a back button; the
 * page's confirm() prompts show as native dialogs (ChangePswdChromeClient).
 */
public class WebView_changepswd extends Activity {
	Activity activity = this;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The chrome client is set on the page show() returns, after its load has been started.
		WebView.show(this, R.string.url_webview_changepswd, new ChangePswdFinishListener(this))
				.setWebChromeClient(new ChangePswdChromeClient(this));
	}
}
