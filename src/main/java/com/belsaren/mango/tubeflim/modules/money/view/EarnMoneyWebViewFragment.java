/*
 * Hosts a CustomWebView that loads a fixed start page when the view is created and lets that page
 * request rewarded video ads and load other addresses through event bus messages. onCreateView
 * inflates the layout, then initView assigns the web view reference and starts loading, and then
 * initData runs. The ShowAdEvent handler shows a video ad and returns 1 or 0 to the page's named
 * JavaScript callback. The OpenBrowserEvent handler reloads the same web view when the open type
 * is 2.
 */
package com.belsaren.mango.tubeflim.modules.money.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.sky.fission.web.jsbridge.CustomWebView;
import com.sky.fission.web.jsbridge.JsCallback;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.event.OpenBrowserEvent;
import com.belsaren.mango.tubeflim.event.ShowAdEvent;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EarnMoneyWebViewFragment extends BaseFragment {
    private CustomWebView mCustomWebView;
    /**
     * Start page loaded once in initView; openBrowser can change what is shown but never changes
     * this field.
     */
    private String url = "https://cdn.movieapp.example/webapp/index.html";

    public static EarnMoneyWebViewFragment newInstance() {
        return new EarnMoneyWebViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_earn_money_web_view, container, false);
        // initView must run before initData and before any subscriber uses mCustomWebView, since
        // it assigns that field.
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The inherited flag is set before the super call, so its value is already in place when
        // the base method runs.
        isShowBox = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View root) {
        mCustomWebView = root.findViewById(R.id.custom_web_view);
        mCustomWebView.loadUrl(url);
    }

    private void initData() {

    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void showInterAd(ShowAdEvent showAdEvent) {
        // Only an event whose from equals vcoin_reward shows the video_play ad; other sources are
        // ignored.
        if ("vcoin_reward".equals(showAdEvent.from)) {
            AdsManager.LoadAndShowAd(getActivity(), "video_play", new AdListener.CallBack() {
                @Override
                public void onAdClose(BaseAd ad, boolean isComplete, String err) {
                    super.onAdClose(ad, isComplete, err);
                    // Skips the callback if the web view was never assigned.
                    if (mCustomWebView != null) {
                        JsCallback jsCallback = new JsCallback(showAdEvent.mJsMessage.jsMethodName);
                        // A completed ad gives the named callback {"result":1}; any other close
                        // gives it {"result":0}.
                        if (isComplete) {
                            String result = "{\"result\":1}";
                            // The empty ValueCallback discards the script's return value.
                            mCustomWebView.mCustomWebViewJsBridge.evaluateJavascript(jsCallback.makeJsCode(showAdEvent.mJsMessage.jsMethodName, result), new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                }
                            });
                        } else {
                            String result = "{\"result\":0}";
                            mCustomWebView.mCustomWebViewJsBridge.evaluateJavascript(jsCallback.makeJsCode(showAdEvent.mJsMessage.jsMethodName, result), new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void openBrowser(OpenBrowserEvent openBrowserEvent) {
        if (openBrowserEvent != null && openBrowserEvent.mBrowserBean != null) {
            // Type 2 with a non-empty url reloads this same web view in place rather than opening
            // a new screen. Type 3 only looks up the NavController, and other types are ignored.
            if (!TextUtils.isEmpty(openBrowserEvent.mBrowserBean.url) && 2 == openBrowserEvent.mBrowserBean.openType) {
                // Guards against events that arrive before onCreateView has assigned the web view.
                if (mCustomWebView != null) {
                    mCustomWebView.loadUrl(openBrowserEvent.mBrowserBean.url);
                }
            } else if (3 == openBrowserEvent.mBrowserBean.openType) {
                NavController mNavController = NavHostFragment.findNavController(this);
            }
        }
    }
}
