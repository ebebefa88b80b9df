package com.belsaren.mango.tubeflim.modules.movie.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.ShareConfigBean
import com.belsaren.mango.tubeflim.databinding.DialogShareRemoveAdBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DataReportUtils.AdType
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.Utils
import gdut.bsx.share2.Share2
import kotlin.jvm.internal.Ref
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Detail screen for one film: the title bar's download, cast, favorite, share and Chromecast
 * buttons land here, and the four openShareRemoveAd* handlers deal with the share-to-remove-ads
 * dialog.
 */
class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {
    private var mExoTitleView: ExoTitleView? = null
    lateinit var mPIPManager: PIPManager
    private lateinit var mNewsInfo: NewsInfo
    private var shareDialog: AlertDialog? = null


    // Share button of the remove-ad dialog: shares the configured text and closes the dialog
    private fun openShareRemoveAdShareClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        shareConfigBean: ShareConfigBean,
        v: View
    ) {
        // A finishing activity skips everything here: no share, no dismiss, no counter and no
        // report, and the binding is kept.
        if (!it.requireActivity().isFinishing) {
            Share2.Builder(it.requireActivity())
                .setContentType("text/plain")
                .setTextContent(shareConfigBean.shareDesc + "\n" + shareConfigBean.shareUrl)
                .setTitle("Share")
                .build()
                .shareBySystem()
            it.shareDialog?.dismiss()
            // Only this share path clears APP.canShowBackAd. The guide and close paths leave it as
            // it is.
            APP.canShowBackAd = false
            // Share, close and dismiss each bump the shown-dialog counter. The guide path does
            // not.
            AppConfig.shareDialogShowIncrease()
            // PLAY and FAST_FORWARD each report a dialog-close plus a share-click event. Other ad
            // types post nothing.
            when (type) {
                AdType.PLAY -> {
                    DataReportUtils.postReport("PLAY_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
                    DataReportUtils.postReport("PLAY_AD_CLOSE_SHARE_CLICK_COUNT", "", "", 0, 0L, "")
                }

                AdType.FAST_FORWARD -> {
                    DataReportUtils.postReport("FAST_FORWARD_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
                    DataReportUtils.postReport("FAST_FORWARD_AD_CLOSE_SHARE_CLICK_COUNT", "", "", 0, 0L, "")
                }

                else -> {
                }
            }
            // The binding is unbound and the shared ref is nulled so any later handler finds
            // nothing to unbind.
            removeAdDialogDataBinding.element?.unbind()
            removeAdDialogDataBinding.element = null
        }
    }

    /**
     * Guide button: closes the dialog and opens the share guide. It reports only the dialog-close
     * event.
     */
    private fun openShareRemoveAdGuideClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        v: View
    ) {
        // Unlike the share button, this path does not check whether the activity is finishing
        // before navigating.
        it.shareDialog?.dismiss()
        it.nav().navigate(FilmDetailFragmentDirections.actionGlobalNavShareGuide())
        when (type) {
            AdType.PLAY -> {
                DataReportUtils.postReport("PLAY_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            AdType.FAST_FORWARD -> {
                DataReportUtils.postReport("FAST_FORWARD_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            else -> {
            }
        }
        removeAdDialogDataBinding.element?.unbind()
        removeAdDialogDataBinding.element = null
    }

    /**
     * Close button: dismisses the dialog, counts a showing and reports the close for PLAY and
     * FAST_FORWARD.
     */
    private fun openShareRemoveAdCloseClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        v: View
    ) {
        it.shareDialog?.dismiss()
        AppConfig.shareDialogShowIncrease()
        when (type) {
            AdType.PLAY -> {
                DataReportUtils.postReport("PLAY_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            AdType.FAST_FORWARD -> {
                DataReportUtils.postReport("FAST_FORWARD_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            else -> {
            }
        }
        removeAdDialogDataBinding.element?.unbind()
        removeAdDialogDataBinding.element = null
    }

    /**
     * Dismiss handler: does the same work as the close button.
     */
    private fun openShareRemoveAdDismissClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        v: View

    ) {
        it.shareDialog?.dismiss()
        AppConfig.shareDialogShowIncrease()
        when (type) {
            AdType.PLAY -> {
                DataReportUtils.postReport("PLAY_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            AdType.FAST_FORWARD -> {
                DataReportUtils.postReport("FAST_FORWARD_AD_CLOSE_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")
            }

            else -> {
            }
        }
        removeAdDialogDataBinding.element?.unbind()
        removeAdDialogDataBinding.element = null
    }

    override fun onDownloadClick() {
        try {
            // The ad-then-act path runs when either the pay switch or the ad switch is off. Only
            // with both on does the user go to the billing graph.
            if (!AppConfig.getPaySwitch() || !AppConfig.getAdSwitch()) {
                // If mNewsInfo has not been set yet, nothing happens: no ad is shown and no
                // download starts.
                if (::mNewsInfo.isInitialized) {
                    AdsManager.LoadAndShowAd(
                        requireContext(), "movie_down", object : AdListener.CallBack() {
                            override fun onAdClose(
                                ad: BaseAd<*>?, isShow: Boolean, error: String?
                            ) {
                                super.onAdClose(ad, isShow, error)
                                // This runs in onAdClose, so the film is recorded and downloaded
                                // whether the ad showed or failed (isShow/error are not checked).
                                DbUtils.addDownloadNews(mNewsInfo)
                                val uri = Utils.getDownloadUrlWithNewsInfo(mNewsInfo)
                                val item = VideoTaskItem(uri)
                                val headers = HashMap<String?, String?>()
                                // The referer header is added only when the view model has a
                                // non-empty referrer. With none, the request goes out with no
                                // extra headers.
                                if (!TextUtils.isEmpty(mViewModel.referrer)) {
                                    headers.put("referer", mViewModel.referrer!!)
                                }

                                // The download is queued 300 ms after the ad closes, on the main
                                // looper. The toast therefore shows after the task has already
                                // been handed to the download manager.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        VideoDownloadManager.getInstance()
                                            .startDownload(item, headers)
                                        ToastUtils.showLong(R.string.start_download)
                                    }, 300
                                )
                            }
                        })
                }

            } else {
                val bundle = Bundle()
                bundle.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bundle)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    override fun onCastClick() {
        try {
            if (!AppConfig.getPaySwitch() || !AppConfig.getAdSwitch()) {
                // mNewsInfo is read without an isInitialized check. If it is unset, the exception
                // is caught below and the click does nothing.
                if (!TextUtils.isEmpty(mNewsInfo.sourcePlayUrl)) {
                    val videoPlayer =
                        VideoViewManager.instance().get("pip")
                    val subtitle = (videoPlayer as? ExoVideoView)?.currentSubtitleInfo
                    nav().navigate(
                        FilmDetailFragmentDirections.actionNavFilmDetailToNavMovieConnectCast(
                            mNewsInfo,
                            subtitle
                        )
                    )
                    // The PIP player is reset after navigating to the cast screen, so playback
                    // does not keep running alongside the cast.
                    if (::mPIPManager.isInitialized) {
                        mPIPManager.reset()
                    }
                    DataReportUtils.postReport(
                        "CLICK_CAST",
                        "FILM",
                        mNewsInfo.id,
                        mNewsInfo.tagId,
                        0L,
                        null
                    )
                }
            } else {
                val bundle = Bundle()
                bundle.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bundle)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onFavoriteClick() {
        if (DataSource.isFavorite(mNewsInfo)) {
            DbUtils.removeFavoriteNews(mNewsInfo)
            ToastUtils.showLong(R.string.remove_favorite)
            DataReportUtils.postReport(
                "CLICK_COLLECT",
                mNewsInfo.newsType,
                mNewsInfo.id,
                mNewsInfo.tagId,
                0L,
                "remove"
            )
        } else {
            DbUtils.addFavoriteNews(mNewsInfo)
            ToastUtils.showLong(R.string.add_favorite)
            DataReportUtils.postReport(
                "CLICK_COLLECT",
                mNewsInfo.newsType,
                mNewsInfo.id,
                mNewsInfo.tagId,
                0L,
                "collect"
            )
        }
        // The icon is set at once from the new favorite state and set again after 500 ms through
        // setFavoriteIcon().
        mExoTitleView?.setFavoriteIcon(DataSource.isFavorite(mNewsInfo))
        Handler(Looper.getMainLooper()).postDelayed(
            {
                setFavoriteIcon()
            }, 500
        )
    }

    override fun onShareClick() {
        // Sharing happens only when both shareDesc and shareUrl are non-empty. Otherwise no share
        // sheet opens and no report is sent.
        if (!TextUtils.isEmpty(mNewsInfo.shareDesc) && !TextUtils.isEmpty(mNewsInfo.shareUrl)) {
            // The share sheet is skipped while the activity is finishing, but the CLICK_SHARE
            // report is still posted.
            if (!requireActivity().isFinishing) {
                Share2.Builder(requireActivity())
                    .setContentType("text/plain")
                    .setTextContent(mNewsInfo.shareDesc + "\n" + mNewsInfo.shareUrl)
                    .setTitle("Share")
                    .build()
                    .shareBySystem()
            }
            DataReportUtils.postReport(
                "CLICK_SHARE",
                mNewsInfo.newsType,
                mNewsInfo.id,
                mNewsInfo.tagId,
                0L,
                ""
            )
        }
    }

    override fun onChromecastClick() {
        DataReportUtils.postReport(
            "CLICK_CHROMECAST",
            "FILM",
            mNewsInfo.id,
            mNewsInfo.tagId,
            0L,
            null
        )
    }

}
