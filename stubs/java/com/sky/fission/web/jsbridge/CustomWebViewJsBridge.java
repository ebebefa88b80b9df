// Stand-in for the Fission web JS bridge SDK (com.sky.fission.web.jsbridge): only the members this app calls;
// written from the app's callers. A plain stand-in for that SDK: it loads nothing of its own.
package com.sky.fission.web.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Runs JavaScript in its web view, always on the main thread. */
public class CustomWebViewJsBridge {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CustomWebViewJsBridge(WebView webView) {
        this.webView = webView;
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, resultCallback);
        } else {
            mainHandler.post(() -> webView.evaluateJavascript(script, resultCallback));
        }
    }
}
