/*
 * Reads the URL from its arguments in onCreate, then configures the web view and starts the load
 * in onCreateView, and tears the web view down in onDestroyView. The progress callback writes to
 * the bar through a field that this teardown nulls.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belsaren.mango.tubeflim.R;

/**
 * Loads the URL passed to newInstance in a full-screen web view, keeping link clicks inside it.
 * The progress bar shows until the page reaches 100.
 */
public class WebViewFragment extends BaseFragment {
    private static final String URL = "URL";

    private String mUrl;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mUrl stays null when the fragment was created without newInstance, since there are
            // then no arguments to read.
            mUrl = getArguments().getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_web_view, container, false);
        initView(view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View view) {
        mProgressBar = view.findViewById(R.id.pb_web_loading);
        mWebView = view.findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_DEFAULT serves pages from the cache according to their HTTP cache headers and
        // fetches them from the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Callbacks that arrive after onDestroyView find the field null and stop here.
                if (mProgressBar == null) return;
                mProgressBar.setProgress(newProgress);
                // Example: a progress of 40 sets the bar to 40 and keeps it shown; 100 hides it,
                // and a later load reporting less than 100 shows it again.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Stopping first ends the pending load before destroy releases the web view. Nulling
            // both fields drops view references that the fragment would otherwise hold after its
            // view is gone.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        mWebView = null;
        mProgressBar = null;
        super.onDestroyView();
    }
}
