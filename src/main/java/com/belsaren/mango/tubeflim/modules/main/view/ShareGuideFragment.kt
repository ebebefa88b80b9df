/*
 * Loads the share guide page in a web view and offers two ways to pass on the share link.
 * Everything comes from one AppConfig.getShareConfig() read made when the view is created; the
 * click handlers capture that snapshot, so a later change to the config shows only after the view
 * is recreated. With no config the page stays blank, the copy puts an empty string on the
 * clipboard and the share sends only a newline.
 */
package com.belsaren.mango.tubeflim.modules.main.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentShareTutorialBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.utils.AppConfig
import gdut.bsx.share2.Share2

/**
 * The share guide (nav_share_guide): the share config's guide page in a web view, with the app's
 * share link to copy or to share.
 */
class ShareGuideFragment : Fragment() {
    private var mDataBinding: FragmentShareTutorialBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val shareConfig = AppConfig.getShareConfig()
        mDataBinding = FragmentShareTutorialBinding.inflate(inflater, container, false)
        mDataBinding?.let {
            it.btnBack.setOnClickListener { nav().navigateUp() }
            // A plain WebViewClient keeps links that are tapped inside this web view instead of
            // handing them to a browser.
            it.wvShareGuide.webViewClient = WebViewClient()
            it.wvShareGuide.webChromeClient = object : WebChromeClient() {
                // Progress runs from 0 to 100; the bar shows while a page is below 100 and hides
                // once it reports 100.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    mDataBinding?.progressBar?.progress = newProgress
                    mDataBinding?.progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
            shareConfig?.shareGuideUrl?.let { url -> it.wvShareGuide.loadUrl(url) }
            it.tvCopyShareUrl.setOnClickListener {
                val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // "Label" is only the clip's description; the copied text is the share URL alone.
                manager?.setPrimaryClip(ClipData.newPlainText("Label", shareConfig?.shareUrl.orEmpty()))
                ToastUtils.showLong(R.string.share_link_copied)
            }
            it.tvShareUrlToFriends.setOnClickListener {
                Share2.Builder(requireActivity())
                    .setContentType("text/plain")
                    .setTextContent(shareConfig?.shareDesc.orEmpty() + "\n" + shareConfig?.shareUrl.orEmpty())
                    .setTitle("Share")
                    .build().shareBySystem()
            }
        }
        return mDataBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed together with the fragment's view; after the binding is
        // dropped, the progress callback's null-safe writes do nothing.
        mDataBinding?.wvShareGuide?.destroy()
        mDataBinding = null
    }
}
