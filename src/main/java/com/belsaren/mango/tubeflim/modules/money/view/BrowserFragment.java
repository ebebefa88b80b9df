/*
 * Shows a web page in a CustomWebView, taking its address from a BrowserBean passed as a
 * serializable argument under PARAMS_BROWSER. onCreate reads the bean, and onCreateView then
 * inflates the layout and loads the bean's url, so the argument must be set before the fragment is
 * created. Two methods are annotated as main-thread event bus subscribers, one for ShowAdEvent and
 * one for OpenBrowserEvent. The ad handler plays a video ad and reports its isComplete flag back
 * to the page's JavaScript as a JSON result of 1 or 0.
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
import com.belsaren.mango.tubeflim.modules.money.model.BrowserBean;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BrowserFragment extends BaseFragment {
    /**
     * Bundle key under which the BrowserBean argument is stored and read back in onCreate.
     */
    public static final String PARAMS_BROWSER = "PARAMS_BROWSER";

    private BrowserBean mBrowserBean;
    private CustomWebView mCustomWebView;

    /**
     * Returns a fragment with an empty arguments bundle; neither string parameter is stored, so
     * mBrowserBean stays null unless a caller puts a bean under PARAMS_BROWSER.
     */
    public static BrowserFragment newInstance(String param1, String param2) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is needed because getSerializable returns Serializable; a missing key
            // yields null.
            mBrowserBean = (BrowserBean) getArguments().getSerializable(PARAMS_BROWSER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        // initView runs before root is returned and reads mBrowserBean, so onCreate must already
        // have read the argument.
        initView(root);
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
        // Requires mBrowserBean to be non-null, that is, a bean passed under PARAMS_BROWSER.
        mCustomWebView.loadUrl(mBrowserBean.url);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    private void showInterAd(ShowAdEvent showAdEvent) {
        // Only events whose from equals vcoin_reward trigger an ad; putting the literal first
        // means a null from is simply ignored.
        if ("vcoin_reward".equals(showAdEvent.from)) {
            // Loads and shows the ad under the video_play placement; the outcome arrives later in
            // onAdClose.
            AdsManager.LoadAndShowAd(getActivity(), "video_play", new AdListener.CallBack() {
                @Override
                public void onAdClose(BaseAd ad, boolean isComplete, String err) {
                    super.onAdClose(ad, isComplete, err);
                    // The result is delivered only while the web view field is set.
                    if (mCustomWebView != null) {
                        // The JS method name from the originating message identifies the page
                        // callback that receives the result.
                        JsCallback jsCallback = new JsCallback(showAdEvent.mJsMessage.jsMethodName);
                        // isComplete picks the payload: {"result":1} when true and {"result":0}
                        // otherwise.
                        if (isComplete) {
                            String result = "{\"result\":1}";
                            // The empty ValueCallback discards whatever the evaluated script
                            // returns.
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
            // openType 2 with a non-empty url builds a bundle carrying the bean. openType 3 only
            // looks up the NavController. Any other type, or type 2 with an empty url, does
            // nothing.
            if (!TextUtils.isEmpty(openBrowserEvent.mBrowserBean.url) && 2 == openBrowserEvent.mBrowserBean.openType) {
                NavController mNavController = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable(BrowserFragment.PARAMS_BROWSER, openBrowserEvent.mBrowserBean);
            } else if (3 == openBrowserEvent.mBrowserBean.openType) {
                NavController mNavController = NavHostFragment.findNavController(this);
            }
        }
    }
}
