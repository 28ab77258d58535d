/*
 * WebViewClient that only forwards page-finished events to the default implementation.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PlainWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }
}
