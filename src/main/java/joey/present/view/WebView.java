package joey.present.view;

import joey.present.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;

/**
 * A web page with a back button (page: setting url_webview). show() builds every web page screen.
 */
public class WebView extends Activity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		show(this, R.string.url_webview, new WebViewFinishListener(this));
	}

	/**
	 * Shows layout webview in activity, loads the page whose address is the string resource url and
	 * sets back on the back button. Links open inside the page view.
	 */
	static android.webkit.WebView show(Activity activity, int url, View.OnClickListener back) {
		// Callers must not have set content before show, since requestWindowFeature fails after
		// that.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.setContentView(R.layout.webview);
		android.webkit.WebView page = (android.webkit.WebView) activity.findViewById(R.id.webview);
		page.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, followed links leave for an outside browser.
		page.setWebViewClient(new WebViewClient());
		page.loadUrl(activity.getString(url));
		activity.findViewById(R.id.btn_back).setOnClickListener(back);
		// Returned so a caller can set more on the page, as WebView_changepswd sets a chrome
		// client.
		return page;
	}
}
