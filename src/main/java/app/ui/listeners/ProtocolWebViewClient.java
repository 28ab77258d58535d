/*
 * Drives the agreement web page: page start shows the activity's loading view. Page finish posts a
 * delayed runnable and injects JavaScript that recolours one element, chosen by the address this
 * client was built with.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.UiCaseRunnable;

import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.ui.ProtocolWebActivity;

public final class ProtocolWebViewClient extends WebViewClient {
    public final ProtocolWebActivity activity;
    public final WebView webView;
    public final String url;

    public ProtocolWebViewClient(ProtocolWebActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.webView.postDelayed(new UiCaseRunnable(9, this), 300L);
        UserManage.getAgreementUrl("用户协议");
        // Recolour the agreement text depending on which agreement page is shown
        String script;
        // Comparing against the constant first keeps a null url from throwing.
        if("https://agreements.example/AiUserAgreement?a=yjcp".equals(url)) {
            script = "javascript:document.getElementById('write').style.color='white';";
        } else {
            UserManage.getAgreementUrl("隐私政策");
            // The privacy-policy address whitens privacyAgreement. The SDK privacy address whitens
            // app, unless it also equals the VIP agreement address. Every other address, the VIP
            // one included, sets write to #F6F6F6.
            script = "https://agreements.example/privacyAgreement?a=yjcp&t=5".equals(url)
                    ? "javascript:document.getElementById('privacyAgreement').style.color='white';"
                    : UserManage.getVipAgreementUrl().equals(url) || !"https://agreements.example/SdkPrivacy?a=yjcp".equals(url)
                    ? "javascript:document.getElementById('write').style.color='#F6F6F6';"
                    : "javascript:document.getElementById('app').style.color='white';";
        }
        // Passing null as the callback discards the script's result.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        activity.loadingView.show();
    }
}
