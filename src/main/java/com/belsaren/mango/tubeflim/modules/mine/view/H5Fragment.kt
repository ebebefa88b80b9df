/*
 * Hosts an in-app web page whose address comes from the ARG_URL argument. On view creation it
 * opens a loading dialog and requests H5ViewModel.getAdInfo. When mAdInfo emits, an ad of type
 * "H5" loads its own appUrl and any other type loads the argument URL; the dialog then closes a
 * second later. The WebViewClient keeps URL-parsable links inside the WebView but sends Play Store
 * links and other schemes out as intents, and downloads are handed to an external activity. A
 * floating exit button, shown on every resume, and the ivExit icon both set page tag 888 on
 * MainPageViewModel, while an OnBackPressedCallback that setWebViewBackPressed toggles turns back
 * presses into WebView history steps.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.fastgo.sydialoglib.DialogUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentH5Binding
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.mine.bean.AdInfo
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.H5ViewModel
import com.belsaren.mango.tubeflim.view.H5ExitView

import java.net.URL
import java.util.regex.Pattern

import timber.log.Timber

private const val ARG_URL = "ARG_URL"

/**
 * H5界面
 */
class H5Fragment : Fragment() {
    /**
     * The callback is kept so setWebViewBackPressed can enable or disable it later. It is null
     * before onAttach.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    companion object {

        /**
         * @param url 要加载的网页地址
         */
        @JvmStatic
        fun newInstance(url: String) =
            H5Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                }
            }
    }

    private val mViewModel: H5ViewModel by viewModels()
    private val mMainPageViewModel: MainPageViewModel by activityViewModels()
    private var mDataBinding:FragmentH5Binding?=null;
    /**
     * Matches http or https URLs with a path like reg.html?id=42 or reg.shtml?id=42, where at most
     * one character may sit between "reg." and "html". Group 1 captures everything after id=, for
     * example "42".
     */
    val pattern = Pattern.compile("https?://.*/reg\\..?html\\?id=(.*)")
    private var mUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start, so by default each back press steps back in the
        // WebView instead of popping the fragment. Registering it with this fragment as the
        // lifecycle owner means it is removed when the fragment is destroyed.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.i("H5 on back pressed")
                mDataBinding?.webView?.goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mUrl = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_h5, container, false)
        mDataBinding?.lifecycleOwner=this.getViewLifecycleOwner()
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.run {
            with(webView.settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(false)
                setRenderPriority(WebSettings.RenderPriority.HIGH) //提高渲染的优先级
                defaultTextEncodingName = "utf-8"
                domStorageEnabled = true
                setNeedInitialFocus(false)
                setSupportZoom(true) //support zoom
                builtInZoomControls = false
                displayZoomControls = false
                allowFileAccess = true
            }
            // 不显示滚动条
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    urlNew: String?
                ): Boolean {
                    // This logs the page currently shown, not urlNew, the link being requested.
                    Timber.i("shouldOverrideUrlLoading: ${webView.url}")
                    try {
                        // Building a URL serves as a scheme check: schemes java.net.URL has no
                        // handler for, such as intent: or market:, throw and fall to the catch
                        // branch, while http, https and file pass.
                        URL(urlNew);
                        // Store links leave the WebView as an intent so another app can handle
                        // them.
                        if (urlNew != null && urlNew.contains("play.google.com")) {
                            val intent = Intent.parseUri(urlNew, 0)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            view?.loadUrl(urlNew!!)
                        }
                    } catch (t: Throwable) {
                        // 非http(s)链接交给系统处理
                        try {
                            val intent: Intent? = if (urlNew != null && urlNew.startsWith("intent://")) {
                                Intent.parseUri(urlNew, 0)
                            } else if (urlNew != null && urlNew.startsWith("market")) {
                                Intent.parseUri(urlNew, 0)
                            } else {
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(urlNew)
                                }
                            }
                            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent!!)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                    // Returning true on every path tells the WebView the request was handled here,
                    // so it never navigates by itself.
                    return true

                }
            }

            // Downloads are not performed in the app: the URL is handed to an ACTION_VIEW
            // activity.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val resolveInfoList =
                        webView.context?.packageManager?.queryIntentActivities(intent, 0)
                    // Only resolvers from system apps are kept. If any exist, the intent is pinned
                    // to the first one; otherwise the platform picks the handler.
                    val realActivities = resolveInfoList?.filter {
                        (it.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    }
                    if (!realActivities.isNullOrEmpty()) {
                        intent.setPackage(realActivities[0].activityInfo.packageName)
                    }
                    startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            ivExit.setOnClickListener {
                mMainPageViewModel.setShowPageTag(888)
            }
        }
    }

    private fun createObserver() {
        mViewModel.mAdInfo.observe(viewLifecycleOwner, { adInfo ->
            Timber.i("adInfo: ${GsonUtils.toJson(adInfo)}")
            // Only an ad typed "H5" overrides the page. For other types the argument URL is used,
            // and if that is empty the WebView stays blank.
            if ("H5" == adInfo.adType) {
                mDataBinding?.webView?.loadUrl(adInfo.appUrl)
            } else {
                if (!TextUtils.isEmpty(mUrl)) {
                    mDataBinding?.webView?.loadUrl(mUrl!!)
                }
            }
            // The dialog opened in initData closes one second after the load is started, not when
            // the page finishes, and this file closes it only when mAdInfo emits.
            Handler(Looper.getMainLooper()).postDelayed({
                DialogUtil.closeLoadingDialog(requireActivity())
            }, 1000)
        })
    }


    private fun initData() {
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.getAdInfo()
    }

    override fun onResume() {
        super.onResume()
        showExitView()
    }

    /**
     * 显示退出H5图标
     */
    private fun showExitView() {
        // The float snaps to the nearer side after a drag. It starts at the end side, pushed down
        // by the app screen height minus 300 px, which places it near the bottom.
        EasyFloat.with(requireActivity())
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setImmersionStatusBar(true)
            .setGravity(
                Gravity.END,
                0,
                ScreenUtils.getAppScreenHeight() - 300
            )
            .setLayout(H5ExitView(requireContext())) {
                it.setOnClickListener {
                    Timber.i("exit float onClick")
                    mMainPageViewModel.setShowPageTag(888)
                }
            }
            .setTag("H5_EXIT")
            .registerCallback {
                touchEvent { _, _ ->
                    touchEvent { view, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            view.findViewById<TextView>(R.id.textView)
                                .setBackgroundResource(R.drawable.corners_green)
                        }
                    }
                }
                drag { _, event ->
                    Timber.i("exit float drag")
                }
                dragEnd {
                    Timber.i("exit float drag end")
                    val textView = it.findViewById<TextView>(R.id.textView)
                    val locations = intArrayOf(0, 0)
                    textView.getLocationOnScreen(locations)
                    // After the snap, an x above 10 px means the float is at the right edge and
                    // gets the left-rounded background; at the left edge it gets the right-rounded
                    // one. For example, x 1000 gives corners_left and x 0 gives corners_right.
                    val mBackResources = if (locations[0] > 10) {
                        R.drawable.corners_left
                    } else {
                        R.drawable.corners_right
                    }
                    textView.setBackgroundResource(mBackResources)
                }
            }
            .show()
    }

    /**
     * Passing false lets back presses reach normal navigation, and true sends them to the WebView
     * history. The call does nothing before onAttach has created the callback.
     */
    fun setWebViewBackPressed(enable: Boolean) {
        backPressedCallback?.isEnabled = enable
    }

}
