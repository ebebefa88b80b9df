package com.belsaren.mango.tubeflim.modules.movie.view

import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.okhttp3.AppGlide
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.player.component.ExoCompleteView
import com.belsaren.mango.tubeflim.player.component.ExoControlView
import com.belsaren.mango.tubeflim.player.component.ExoPrepareView
import com.belsaren.mango.tubeflim.player.component.ExoSubtitleView
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.FloatBannerAdView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.Utils
import timber.log.Timber
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.exo.SubtitleInfo
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.VideoView

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {

    internal var mPIPManager: PIPManager? = null

    private var seekAdSwitch = false

    private lateinit var mNewsInfo: NewsInfo

    private var mExoCompleteView: ExoCompleteView? = null
    private var mExoControlView: ExoControlView? = null
    private var mExoTitleView: ExoTitleView? = null

    private var isOpenShare = false

    private var mDataBinding: FragmentFilmDetailBinding? = null

    private fun initVideoView(videoView: ExoVideoView, seamless: Boolean, playUrl: String) {
        val controller = StandardVideoController(requireContext())
        mViewModel.isSeries = mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV"

        mExoCompleteView = ExoCompleteView(requireContext())

        mExoCompleteView?.setControlViewEvent(this)

        //error view
        val errorView = ErrorView(requireContext())
        //准备播放界面
        val prepareView = ExoPrepareView(requireContext())
        prepareView.setClickStart()
        //标题
        mExoTitleView = ExoTitleView(requireContext())
        // For series the title prefers the current episode and falls back to the item title.
        if (mViewModel.isSeries) {
            if (mViewModel.mCurrentEpisodesInfo != null) {
                mExoTitleView?.setTitle(mViewModel.mCurrentEpisodesInfo?.title)
            } else {
                mExoTitleView?.setTitle(mNewsInfo.title)
            }
            mViewModel.mLastEpId = mNewsInfo.epid
        } else {
            mExoTitleView?.setTitle(mNewsInfo.title)
        }
        mExoTitleView?.setTitleEvent(this)
        mExoTitleView?.setFavoriteIcon(DataSource.isFavorite(mNewsInfo))
        mExoTitleView?.setIvChromeVisibility(mMainPagerViewModel.mChromecastDeviceIsConnect.value == true)
        // The download icon is hidden only when no download entries exist; otherwise its
        // visibility is left unchanged.
        if (mNewsInfo.downloadList.isEmpty()) {
            mExoTitleView?.setIvDownloadVisibility(false)
        }
        controller.addControlComponent(mExoCompleteView, errorView, prepareView, mExoTitleView)
        // The floating banner is added only when ads are switched on, after the title view.
        if (AppConfig.getAdSwitch()) {
            val bannerAdView = FloatBannerAdView(requireContext())
            bannerAdView.setNewsInfo(mNewsInfo)
            controller.addControlComponent(bannerAdView)
        }
        //底部控制栏
        mExoControlView = ExoControlView(requireContext())
        mExoControlView?.setVideoView(videoView)
        if (mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV") {
            mExoControlView?.setSeries(true)
        } else {
            mExoControlView?.setSeries(false)
        }
        mExoControlView?.showBottomProgress(false)
        mExoControlView?.setControlViewEvent(this)
        // Actor channels and episodes are pushed to the controls only when already loaded and
        // non-empty.
        if (!mViewModel.mActorChannelList.value.isNullOrEmpty()) {
            mExoControlView?.setActorChannelList(mViewModel.mActorChannelList.value)
            mExoCompleteView?.setActorChannelList(mViewModel.mActorChannelList.value)
        }
        if (!mViewModel.mEpisodesInfoList.value.isNullOrEmpty()) {
            mExoControlView?.setEpisodesList(mViewModel.mEpisodesInfoList.value)
            mExoControlView?.setCurrentEpisodes(mViewModel.mCurrentEpisodesInfo)
        }
        controller.addControlComponent(mExoControlView)
        //手势
        controller.addControlComponent(GestureView(requireContext()))
        controller.addControlComponent(ExoSubtitleView(requireContext()).also {
            it.setVideoView(videoView)
        })
        videoView.setVideoController(controller)
        //封面图
        val thumb = controller.findViewById<ImageView>(R.id.thumb)
        // Cover fallback order is horizontal cover, then vertical cover, then thumbnailUrl. Every
        // candidate is stored encrypted and is decrypted only when loaded.
        val postUrl = if (mNewsInfo.covers != null && !TextUtils.isEmpty(mNewsInfo.covers.hUrl)) {
            Timber.i("post h url: " + Utils.decryptString(mNewsInfo.covers.hUrl))
            mNewsInfo.covers.hUrl
        } else if (mNewsInfo.covers != null && !TextUtils.isEmpty(mNewsInfo.covers.vUrl)) {
            Timber.i("post v url: " + Utils.decryptString(mNewsInfo.covers.vUrl))
            mNewsInfo.covers.vUrl
        } else {
            mNewsInfo.thumbnailUrl
        }

        AppGlide.with(this)
            .load(Utils.decryptString(postUrl))
            .fitCenter()
            .centerCrop()
            .into(thumb)
        //字幕
        val subtitleInfoList = ArrayList<SubtitleInfo>()
        // An empty track list still yields an empty list, which is passed on with the preferred
        // subtitle language.
        if (mNewsInfo.tracks.isNotEmpty()) {
            mNewsInfo.tracks.forEach {
                SubtitleInfo().apply {
                    label = it.label
                    url = Utils.decryptString(it.url)
                    language = it.language
                    subtitleInfoList.add(this)
                }
            }
        }
        videoView.setSubtitleInfoList(subtitleInfoList, AppConfig.getSubtitleLanguage())
        // The lambda is read when a player error happens, so it returns whatever otherPlayerUrl
        // holds at that moment.
        videoView.setPlayerError {
            mViewModel.otherPlayerUrl
        }
        Timber.i("seekAdSwitch: $seekAdSwitch")
        videoView.setSeek {
            Timber.i("mViewModel.showAdSwitch: $seekAdSwitch")
            // Ads on seek are gated by seekAdSwitch, which starts false, so the first seek
            // callback only arms the flag and each later seek loads the "movie_seek" ad, unless
            // sharing is open. The flag is never cleared here, so rebuilding the view does not
            // grant another ad-free seek.
            if (!isOpenShare && seekAdSwitch) {
                DataReportUtils.postReport(
                    "FAST_FORWARD_AD_LOAD",
                    mNewsInfo.newsType, mNewsInfo.id, mNewsInfo.tagId, 0L, null
                )
                val sTime = System.currentTimeMillis()
                AdsManager.LoadAndShowAd(
                    requireContext(),
                    "movie_seek",
                    SeekAdListener(this, sTime)
                )
            } else {
                seekAdSwitch = true
            }
        }
        //set progress manager to enable progress
        val progressManager: ProgressManager = object : ProgressManager() {
            // Progress is keyed by the item and mLastEpId, not by the url argument. mLastEpId is
            // only assigned for series items, so a film reuses whatever value the view model
            // already holds.
            override fun saveProgress(url: String, progress: Long) {
                Timber.i("saveProgress " + mViewModel.mLastEpId + " progress: " + progress)
                DbUtils.saveProgress(mNewsInfo, mViewModel.mLastEpId, progress)
            }

            override fun getSavedProgress(url: String): Long {
                return DbUtils.getProgress(mNewsInfo, mViewModel.mLastEpId).progress
            }
        }
        videoView.setProgressManager(progressManager)
        //Player container
        com.belsaren.mango.tubeflim.player.util.Utils.removeViewFormParent(videoView)
        // If the binding is already null after onDestroyView, the video view is detached but not
        // re-added.
        mDataBinding?.playerContainer?.addView(videoView)
        // Items in the cam-remind list are always streamed with the cache turned off.
        if (DbUtils.isInCamRemindNews(mNewsInfo)) {
            videoView.setCacheEnabled(false)
        }
        //保持原有的比例
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        if (seamless) {
            //核心代码，将播放器状态设置给控制器
            controller.setPlayState(videoView.getCurrentPlayState())
            controller.setPlayerState(videoView.getCurrentPlayerState())
            //继续播放
            videoView.start()
        } else {
            // The video key and the url are decrypted here, and every request carries the
            // configured User-Agent header.
            videoView.setVideoKey(Utils.decryptString(mNewsInfo.videoKey))
            val headers: MutableMap<String, String> = HashMap()
            val userAgent = AppConfig.getUserAgent(videoView.context)
            headers["User-Agent"] = userAgent
            videoView.setUrl(Utils.decryptString(playUrl), headers)
            // Playback starts automatically only when autoPlay is exactly 1; otherwise the prepare
            // view waits for a tap.
            if (mNewsInfo.autoPlay == 1) {
                videoView.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mPIPManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        mPIPManager?.resume()
    }

    /**
     * The banner ad is unbound from the destroyed view, and the binding is nulled so later calls
     * through it become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AdsManager.getAd("movie_banner").unbindView()
        mDataBinding?.unbind()
        mDataBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The PIP manager is reset only when the fragment itself is destroyed, not on view
        // destruction.
        mPIPManager?.reset()
    }

}
