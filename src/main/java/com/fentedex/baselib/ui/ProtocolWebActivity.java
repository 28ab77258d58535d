/*
 * Opens a web page in a WebView, with the URL and title taken from the "PROTOCOL_URL" and
 * "PROTOCOL_TITLE" intent extras. JavaScript is enabled, and the close image is handled by an
 * ActivityClickListener.
 */
package com.fentedex.baselib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AppLogger;

import actions.ActivityClickListener;
import app.ui.listeners.PlainWebViewClient;
import app.ui.listeners.ProtocolWebViewClient;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.widgets.LoadingView;

public class ProtocolWebActivity extends AppCompatActivity {


    public LoadingView loadingView;

    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_web);
        loadingView = new LoadingView(this);
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, false);
        Intent intent = getIntent();
        // Null when the extra is absent; it is logged and then loaded as given.
        String protocolUrl = intent.getStringExtra("PROTOCOL_URL");
        AppLogger.logDebug("wdc " + "protocolUrl=" + protocolUrl);
        String protocolTitle = intent.getStringExtra("PROTOCOL_TITLE");
        ImageView closeImg = findViewById(R.id.img_page_close);
        ((TextView) findViewById(R.id.tv_web_title)).setText(protocolTitle);
        WebView webView = findViewById(R.id.web_protocol);
        // A WebView keeps only the last client set, so the ProtocolWebViewClient assigned below is
        // the one in place for page callbacks.
        webView.setWebViewClient(new PlainWebViewClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(protocolUrl);

        //设置背景色
        webView.setBackgroundColor(getColor(R.color.color_191C2C));
        //设置内容的风格
        webView.setTextAlignment(R.style.WebProtocolTextAlignment);
        // Receives the activity, the WebView and the URL that was loaded.
        webView.setWebViewClient(new ProtocolWebViewClient(this, webView, protocolUrl));
        closeImg.setOnClickListener(new ActivityClickListener(1, this));
    }

}
