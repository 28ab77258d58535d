/*
 * Shows a web feedback page inside a WebView and reshapes it with injected jQuery scripts so its
 * service card opens a WeChat customer-service chat. inflateContentView builds the binding and
 * sets hasTitle and isTestMode, which initView then reads, so it must run first. hasTitle chooses
 * the page and the script set: with a title, buildPageScript is injected; without one, a
 * report-mode page gets fixed scripts. Page scripts call back through WebBridge under the
 * JavaScript name toApp, for closing the screen, opening the chat and fetching user parameters as
 * JSON.
 */
package com.fentedex.yijianchengpian.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.WebViewBinding;
import views.ViewFinder;

public class CustomerServiceActivity extends BaseBindActivity<BasePresenter> {

    /**
     * Public constant that nothing in this class reads.
     */
    public static final int DEFAULT = 0;

    /**
     * Set in initView to one of two feedback URLs; isFeedbackHost compares every navigation
     * against its host.
     */
    public String feedbackUrl = "";
    /**
     * Copied from PrefsHelper.isAuditMode(). It adds an extra hide rule in buildPageScript and
     * chooses the audit chat URL in goWxKf.
     */
    public boolean isTestMode;
    /**
     * True only when the launching intent carried a "title" extra; this picks the branch in
     * initView.
     */
    public boolean hasTitle;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    public WebViewBinding binding;

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_customer_service, null, false);
        // id always holds the view being checked, so the exception below names the first view that
        // is missing.
        int id = R.id.activity_customer_service_web_view;
        WebView webView = (WebView) ViewFinder.findChildViewById(R.id.activity_customer_service_web_view, view);
        if (webView != null) {
            id = R.id.activity_customer_service_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.activity_customer_service_icon, view);
            if (icon != null) {
                id = R.id.rl_top_layout;
                if (ViewFinder.findChildViewById(R.id.rl_top_layout, view) != null) {
                    id = R.id.activity_customer_service_label;
                    TextView label = (TextView) ViewFinder.findChildViewById(R.id.activity_customer_service_label, view);
                    if (label != null) {
                        // The binding is built only after all four child views are found; any null
                        // falls through to the exception.
                        binding = new WebViewBinding((RelativeLayout) view, webView, icon, label);
                        String title = getIntent().getStringExtra("title");
                        if (title != null) {
                            binding.textView.setText(title);
                            hasTitle = true;
                        }
                        // Read once here, so a later change to the preference does not affect this
                        // screen.
                        isTestMode = PrefsHelper.isAuditMode();
                        return (RelativeLayout) binding.container;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

        // initView uses binding, so inflateContentView must already have run.
        getWindow().setNavigationBarColor(getColor(R.color.white));
        binding.imageView.setOnClickListener(v -> {
            finish();
        });

        ((WebView) binding.webView).addJavascriptInterface(new WebBridge(), "toApp");

        WebSettings webSettings = ((WebView) binding.webView).getSettings();

        // The injected scripts and the toApp bridge both need JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        // With LOAD_NO_CACHE and a timestamp query parameter, each launch asks for a fresh copy of
        // the page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (hasTitle) {
            // The current time in milliseconds makes the URL different on each launch.
            feedbackUrl = "https://static.h5-feedback.example/feedback/p/customer_feedback.html?v=" + System.currentTimeMillis();

            ((WebView) binding.webView).setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading. A URL on the feedback host
                    // (for example static.h5-feedback.example/x) gives false and loads normally.
                    // Any other host, or a URL with no host, gives true and is dropped.
                    return !isFeedbackHost(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Injected after each page load, since the page's own scripts may rebuild the
                    // elements being changed.
                    super.onPageFinished(view, url);
                    ((WebView) binding.webView).loadUrl("javascript:" + buildPageScript());
                }

            });
            ((WebView) binding.webView).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Runs again on every progress step, so the changes stay in place while the
                    // page is still building. The unbind in the script keeps a single click
                    // handler even after many injections.
                    super.onProgressChanged(view, newProgress);
                    ((WebView) binding.webView).loadUrl("javascript:" + buildPageScript());
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // A title change is one more point where the DOM may have been rebuilt, so the
                    // script runs again.
                    super.onReceivedTitle(view, title);
                    ((WebView) binding.webView).loadUrl("javascript:" + buildPageScript());
                }
            });
        }

        else {
            // The isReport=1 parameter, together with the scripts below, turns the page into a
            // report form.
            feedbackUrl = "https://static.browser-feedback.example/feedback/browser/customer_feedback.html?v="
                    + System.currentTimeMillis() + "&isReport=1";

            ((WebView) binding.webView).setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same host rule as the titled branch, checked against this branch's
                    // feedbackUrl.
                    return !isFeedbackHost(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Two scripts follow. The first hides sections and relabels the service card
                    // so it calls goWxKf. The second switches the form to report mode, and its
                    // submit button closes the screen through goBack.
                    super.onPageFinished(view, url);

                    ((WebView) binding.webView).loadUrl(
                            "javascript:setTimeout(function(){document.querySelector(\".hotQ\").style.display=\"none\";document.querySelector(\"#browserurlV2\").style.display=\"none\";$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");$(\".card p\").eq(0).html(\"微信在线客服\");$(\".card p\").eq(1).html(\"\");$(\".card p\").eq(2).html(\"联系我\");$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});},0);");


                    // Switch the feedback form into report mode
                    ((WebView) binding.webView).loadUrl("javascript:$(\"#userreply\").click();" +
                            "$(\"#replyfeedback div\").eq(0).hide();" +
                            "$(\"#addfeedback_content\").attr(\"placeholder\", \"请输入举报内容...\");" +
                            "$(\"#browserurlV2 p,#canceluserreply\").hide();" +
                            "$(\"#addfeedback_userreply span\").html(\"举报\");" +
                            "$(\"#feedbacksueess p\").hide();" +
                            "$(\"#feedback\").unbind(\"click\");" +
                            "$(\"#feedback\").click(function(){toApp.goBack();});"
                    );

                }

            });

            ((WebView) binding.webView).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Repeats the card script on every progress step. setTimeout with 0 waits
                    // until the current script finishes before changing the DOM.
                    super.onProgressChanged(view, newProgress);

                    ((WebView) binding.webView).loadUrl(
                            "javascript:setTimeout(function(){document.querySelector(\".hotQ\").style.display=\"none\";document.querySelector(\"#browserurlV2\").style.display=\"none\";$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");$(\".card p\").eq(0).html(\"微信在线客服\");$(\".card p\").eq(1).html(\"\");$(\".card p\").eq(2).html(\"联系我\");$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});},0);");
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Same card script as above, run again when the page title arrives.
                    super.onReceivedTitle(view, title);

                    ((WebView) binding.webView).loadUrl(
                            "javascript:setTimeout(function(){document.querySelector(\".hotQ\").style.display=\"none\";document.querySelector(\"#browserurlV2\").style.display=\"none\";$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");$(\".card p\").eq(0).html(\"微信在线客服\");$(\".card p\").eq(1).html(\"\");$(\".card p\").eq(2).html(\"联系我\");$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});},0);");
                }
            });

        }

        ((WebView) binding.webView).loadUrl(feedbackUrl);
    }

    // Hides the URL block and routes the service card to goWxKf
    public final String buildPageScript() {
        // Example: with isTestMode true, the string gains a rule hiding the div after
        // .miniProgram. With false, only the URL block and the card handler remain.
        return "setTimeout(function(){$(\"#browserurlV2\").hide();" +
                "$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});"
                + (isTestMode ? "$(\".miniProgram\").next(\"div\").hide();" : "") +
                "},0);";
    }

    /**
     * Compares only hosts, so any path or query on the same host counts as a match.
     */
    private boolean isFeedbackHost(String url) {
        String host = Uri.parse(url).getHost();
        // A null host, as from a relative or malformed URL, always gives false.
        return host != null && host.equals(Uri.parse(feedbackUrl).getHost());
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {

    }

    /**
     * Its methods run when page script calls toApp.x(). WebView calls them on a background thread,
     * not the UI thread.
     */
    public final class WebBridge {

        @JavascriptInterface
        public void setFeedbackContent(String obj) {
        }

        @JavascriptInterface
        public void setFeedbackState() {
            // Only writes a log line; no state changes.
            Log.e("test", "发布了反馈");
        }

        @JavascriptInterface
        public void goBack() {

            // Called from the report form's submit handler.
            finish();
        }

        /**
         * 进入客服
         */
        @JavascriptInterface
        public void goWxKf() {
            if (CommonUtils.isWeChatInstalled(CustomerServiceActivity.this)) {
                // The toast is posted to the main executor because this bridge method runs off the
                // UI thread.
                ContextCompat.getMainExecutor(CustomerServiceActivity.this)
                        .execute(() -> CommonUtils.showToast(getString(R.string.WX501)));

                IWXAPI api = WXAPIFactory.createWXAPI(CustomerServiceActivity.this, "YOUR_WX_APP_ID");
                // The chat request is sent only when the installed WeChat reports a supported API
                // level at or above this value; below it, the user sees only the toast.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    // In audit mode, the code uses a different chat URL and also calls
                    // submitFeedback before sending.
                    if (isTestMode) {
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_TEST_KF_ID";
                        AppLogger.logDebug("devuser1 准备发送阿里告警提醒打开客服");
                        AppServiceManager.getInstance().submitFeedback();
                    }
                    else {
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    }
                    api.sendReq(req);
                }
            } else {
                ContextCompat.getMainExecutor(CustomerServiceActivity.this)
                        .execute(() -> CommonUtils.showToast(getString(R.string.user61)));
            }
        }

        @JavascriptInterface
        public String getFeedBacParam() {
            // Empty when the launching intent lacks "recentlyurl".
            String recentlyUrl = getIntent().getStringExtra("recentlyurl");
            JSONObject jsonObject = new JSONObject();
            try {
                // browseruserid is always sent as 0.
                jsonObject.put("browseruserid", 0);
                jsonObject.put("userid", UserManage.getUserCode("getCommonInfo"));
                jsonObject.put("currentversion", CommonUtils.getVersionCode(CustomerServiceActivity.this));
                jsonObject.put("packagename", getPackageName());
                jsonObject.put("recentlyurl", recentlyUrl == null ? "" : recentlyUrl);

            } catch (JSONException e) {
                // If put fails, the keys added so far are still returned.
                e.printStackTrace();
            }
            AppLogger.logDebug("xyz getFeedBacParam=" + jsonObject);
            // The page gets a JSON string, for example
            // {"browseruserid":0,"userid":…,"recentlyurl":""}.
            return jsonObject.toString();
        }

    }

}
