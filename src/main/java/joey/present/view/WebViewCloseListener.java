/*
 * Closes the web view screen by calling finish on it when the bound view is clicked.
 */
package joey.present.view;

import android.view.View;

final class WebViewCloseListener implements View.OnClickListener {
    final AnaltstsWebView webView;

    WebViewCloseListener(final AnaltstsWebView webView) {
        this.webView = webView;
    }

    public final void onClick(final View view) {
        this.webView.finish();
    }
}
