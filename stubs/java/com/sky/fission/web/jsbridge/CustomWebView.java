// Stand-in for the Fission web JS bridge SDK (com.sky.fission.web.jsbridge): only the members this app calls;
// written from the app's callers. A plain stand-in for that SDK: it loads nothing of its own.
package com.sky.fission.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView with JavaScript on, keeping pages inside it, with a bridge to answer page calls. */
public class CustomWebView extends WebView {
    public final CustomWebViewJsBridge mCustomWebViewJsBridge;

    public CustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        mCustomWebViewJsBridge = new CustomWebViewJsBridge(this);
    }
}
