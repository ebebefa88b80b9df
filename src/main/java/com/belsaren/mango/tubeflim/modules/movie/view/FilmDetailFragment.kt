/*
 * Shows the detail page for one film or series and plays it in the shared "pip" ExoVideoView,
 * alongside season and episode pickers, server buttons, recommended and actor channels, ads,
 * sharing, casting, downloading and favourites. The flow is asynchronous: initData asks
 * FilmDetailViewModel for details, and the LiveData observers hand each result to the companion
 * handlers onMovieNewsInfo or onTvNewsInfo. Those handlers apply the play-ad gate and pick a local
 * file, a cached URL or a play source; onNewsPlaySource turns the source into a URL, and
 * onPlayUrlChanged rebuilds the player through initVideoView. mNewsInfo is replaced each time a
 * detail result arrives, and almost every handler, listener and report reads it. The order in
 * onCreateView matters: initView sets mNewsInfo from the navigation arguments, and initData then
 * reads it.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.EpisodesInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.SeasonInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.VideoSubtitle
import com.belsaren.mango.tubeflim.bean.NewsPlaySource
import com.belsaren.mango.tubeflim.bean.ShareConfigBean
import com.belsaren.mango.tubeflim.databinding.DialogShareRemoveAdBinding
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.movie.adapter.EpisodesListAdapter
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmChannelAdapter
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.FilmDetailViewModel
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
import com.belsaren.mango.tubeflim.utils.DataReportUtils.AdType
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import com.belsaren.mango.tubeflim.utils.Utils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.okhttp3.AppGlide
import com.facebook.CallbackManager
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.yanzhenjie.permission.AndPermission
import gdut.bsx.share2.Share2
import kotlin.jvm.internal.Ref
import timber.log.Timber
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.exo.SubtitleInfo
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

// 电影详情
class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {

    /**
     * Scoped to this fragment. Besides its LiveData results it holds the state the handlers share:
     * showAdSwitch, isSeries, playerUrlCache, mLastEpId, mCurrentEpisodesInfo and referrer.
     */
    val mViewModel: FilmDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the cast connection flag and cast session it exposes are shared
     * with the main page.
     */
    private val mMainPagerViewModel: MainPageViewModel by activityViewModels()

    /**
     * Carries newsInfo, which initView unwraps with !!, and showAd, whose string value "false"
     * turns the play-ad gate off in initData.
     */
    private val args: FilmDetailFragmentArgs by navArgs()

    /**
     * True while the share tip dialog from openShareDialog is open. It blocks a second dialog and
     * makes the seek callback skip its ad.
     */
    private var isOpenShare: Boolean = false
    /**
     * Set in initData when a running float-window player is reattached. The next non-empty URL in
     * onPlayUrlChanged then leaves that player alone, and the flag is cleared.
     */
    private var isSeamless: Boolean = false //是否是画中画无缝切换
    /**
     * One-shot latch for the interval ad in onProgress. It stays true inside the trigger window so
     * only one ad request is made, and resets once the position leaves the window.
     */
    private var isShowInterAd: Boolean = false
    /**
     * Playback position in ms at which the share dialog last opened. onProgress needs more than
     * 1000 ms past it before it opens again.
     */
    private var lastShareSharePosition: Int = 0

    /**
     * Created on the first share-button tap in openShareDialog and reused for every later
     * SharePopupWindow.
     */
    private var mCallbackManager: CallbackManager? = null
    private var mCamTipDialog: AlertDialog? = null

    /**
     * Null once onDestroyView runs, which is why every access goes through ?. and late callbacks
     * just do nothing.
     */
    private var mDataBinding: FragmentFilmDetailBinding? = null

    private var mFilmChannelAdapter: FilmChannelAdapter? = null
    private var mEpisodesListAdapter: EpisodesListAdapter? = null

    /**
     * Created anew in initView, and initVideoView runs again on each new URL. Episode and actor
     * lists are pushed into these three components whenever they arrive.
     */
    private var mExoControlView: ExoControlView? = null
    private var mExoTitleView: ExoTitleView? = null
    private var mExoCompleteView: ExoCompleteView? = null

    /**
     * 影视数据
     */
    lateinit var mNewsInfo: NewsInfo //新闻数据
    /**
     * Lateinit; first assigned in initData. onPlayUrlChanged assigns the same singleton again
     * before using it.
     */
    lateinit var mPIPManager: PIPManager

    private var mSharePopupWindow: SharePopupWindow? = null
    private var mShareTipDialog: AlertDialog? = null

    /**
     * Label for the kind of play source, set in onNewsPlaySource and sent with the PLAY_SUCCESS
     * report.
     */
    private var playUrlType: String? = null

    /**
     * The share-to-remove-ads dialog. openShareRemoveAd returns early while it is showing, so taps
     * cannot stack copies.
     */
    private var shareDialog: AlertDialog? = null

    /**
     * True from the moment a play or interval ad is requested until its onAdClose callback runs.
     */
    var showAdProcess: Boolean = false

    /**
     * Set in onPlayPreparing. onPlayPlaying subtracts it to report how long loading took.
     */
    private var videoLoadingTime: Long = 0L

    /**
     * 是否自动跳转指定集数
     */
    var autoChooseEps: Boolean = true

    /**
     * Starts false, so the first seek callback only arms it. Only later seeks load the
     * "movie_seek" ad. The cached-item path in initData sets it false again.
     */
    private var seekAdSwitch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_film_detail, container, false)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // Observers are attached before initData sends its requests, so every result reaches its
        // handler.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        // Switches the ad manager into player mode before any ad slot on this page is used.
        AdsManager.entryModel(requireActivity(), AdsManager.MODEL.PLAYER)
        // The !! throws if the argument is missing. An item with an empty id triggers back
        // navigation below, but the rest of initView still runs.
        mNewsInfo = args.newsInfo!!
        if (TextUtils.isEmpty(mNewsInfo.id)) {
            requireActivity().onBackPressed()
        }
        showAdProcess = false
        // The adapter also receives newsType. Recommended channels are appended later by
        // onRecommendFilmsLoaded.
        mFilmChannelAdapter = FilmChannelAdapter(mutableListOf(), mNewsInfo.newsType)
        mEpisodesListAdapter = EpisodesListAdapter(mutableListOf())
        mDataBinding?.let {
            it.newsInfo = mNewsInfo
            it.rvFilmDetailRecommend.layoutManager = LinearLayoutManager(requireContext())
            // Tapping a recommended title opens this same destination with that title's item. A
            // failed navigation is only printed.
            mFilmChannelAdapter?.setOutClickListener { newsInfo ->
                try {
                    nav().navigate(FilmDetailFragmentDirections.actionNavFilmDetailSelf(newsInfo))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            it.rvFilmDetailRecommend.adapter = mFilmChannelAdapter
            it.rvFilmDetailEpisodes.layoutManager = LinearLayoutManager(requireContext())
            // An episode tap records its epid and highlights the row. It clears playerUrlCache so
            // no old URL is reused, then asks for that episode's details, which come back through
            // onTvNewsInfo.
            mEpisodesListAdapter?.setOnItemClickListener { adapter, _, position ->
                val episodesInfo = adapter.getItem(position) as NewsInfo.EpisodesInfo
                mNewsInfo.epid = episodesInfo.epid
                mEpisodesListAdapter?.setLastPosition(position)
                mViewModel.setPlayerUrl(false, null)
                DialogUtil.createLoadingDialog(requireActivity())
                mViewModel.playerUrlCache = null
                mViewModel.getTvNewsInfo(mNewsInfo.id, mNewsInfo.tagId.toString(), episodesInfo.epid)
            }
            it.rvFilmDetailEpisodes.adapter = mEpisodesListAdapter
            it.ivShare.setOnClickListener { onShareClick() }
            it.ivCast.setOnClickListener { onCastClick() }
            // When a cast device is already connected, the media route button gets its drawable
            // and stays shown. onCastConnectionChanged hides it when the connection drops.
            if (mMainPagerViewModel.mChromecastDeviceIsConnect.value == true) {
                it.ivChromecast.visibility = View.VISIBLE
                it.ivChromecast.setRemoteIndicatorDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_chromecast))
                CastButtonFactory.setUpMediaRouteButton(requireContext(), it.ivChromecast)
                it.ivChromecast.setAlwaysVisible(true)
            } else {
                it.ivChromecast.visibility = View.VISIBLE
            }
            it.ivChromecast.setOnClickListener { onChromecastClick() }
            it.ivDownload.setOnClickListener { onDownloadClick() }
            it.ivFavorite.setOnClickListener { onFavoriteClick() }
            // The expandable synopsis starts at 2 lines. Its width is the app screen width minus 2
            // dp.
            it.tvFilmContent.apply {
                initWidth(ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(2f))
                maxLines = 2
                setHasAnimation(true)
                setOpenSuffix(getString(R.string.expand))
                setCloseSuffix(getString(R.string.collapse))
                setCloseInNewLine(true)
                setOpenSuffixColor(resources.getColor(R.color.colorPrimary))
                setCloseSuffixColor(resources.getColor(R.color.colorPrimary))
                setOriginalText(mNewsInfo.content)
            }
            it.ivBack.setOnClickListener { nav().navigateUp() }
            // The premium entry appears only when both the pay switch and the ad switch are on. A
            // tap pauses the shared player before opening billing with showBack set to true.
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                it.llGetPremium.visibility = View.VISIBLE
                it.llGetPremium.setOnClickListener {
                    try {
                        VideoViewManager.instance().get("pip").pause()
                        Bundle().apply {
                            putBoolean("showBack", true)
                        }.apply {
                            nav().navigate(R.id.action_nav_film_detail_to_billing_graph, this)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                it.llGetPremium.visibility = View.GONE
            }
            // Sets the favourite icon and banner from current state; both are refreshed later by
            // onFavoriteClick and onPlayerStateChanged.
            setFavoriteIcon()
            showBanner()
        }
    }

    /**
     * Hands each of the view model's results, and the cast state from the main page, to the
     * handler that shows it.
     */
    private fun createObserver() {
        mViewModel.mMovieNewsInfo.observe(viewLifecycleOwner) { onMovieNewsInfo(this, it) }
        mViewModel.mTvNewsInfo.observe(viewLifecycleOwner) { onTvNewsInfo(this, it) }
        mViewModel.mNewsPlaySource.observe(viewLifecycleOwner) { onNewsPlaySource(this, it) }
        mViewModel.mPlayerUrl.observe(viewLifecycleOwner) { onPlayUrlChanged(it) }
        mViewModel.mRecommendFilmList.observe(viewLifecycleOwner) { onRecommendFilmsLoaded(it) }
        // Null season, episode and subtitle values are dropped. A null actor list becomes an empty
        // one, so the player components are cleared rather than left stale.
        mViewModel.mSeasonInfoList.observe(viewLifecycleOwner) { if (it != null) onSeasonsLoaded(it) }
        mViewModel.mEpisodesInfoList.observe(viewLifecycleOwner) {
            if (it != null) onEpisodesLoaded(it.toMutableList())
        }
        mViewModel.mActorChannelList.observe(viewLifecycleOwner) { onChannelsLoaded(it ?: ArrayList()) }
        mViewModel.mSubtitleList.observe(viewLifecycleOwner) { if (it != null) onSubtitlesLoaded(it) }
        // A null connection value counts as disconnected.
        mMainPagerViewModel.mChromecastDeviceIsConnect.observe(viewLifecycleOwner) {
            onCastConnectionChanged(it == true)
        }
        mMainPagerViewModel.mCastSessionLiveData.observe(viewLifecycleOwner) {
            if (it != null) onCastSessionStarted(it)
        }
    }

    private fun initData() {
        // Only the exact string "false" turns the ad gate off; any other value leaves showAdSwitch
        // as the view model holds it.
        if ("false" == args.showAd) {
            mViewModel.showAdSwitch = false
        }
        mPIPManager = PIPManager.getInstance()
        val newsInfo = mPIPManager.currentNewsInfo
        // Reattaches when the float window is playing this same title. The running player moves
        // into this page without a URL, with no play ad, and the float window is stopped.
        if (newsInfo != null && newsInfo.id.equals(mNewsInfo.id) && PIPManager.getInstance().isStartFloatWindow) {
            val view = VideoViewManager.instance().get("pip")
            isSeamless = true
            mViewModel.showAdSwitch = false
            mPIPManager.stopFloatWindow()
            initVideoView(
                view as ExoVideoView,
                isSeamless,
                null
            )

        }


        // When the view model already holds an item, it is restored without a new detail request.
        // Ads, the seek ad and the automatic episode request are turned off.
        if (mViewModel.mLastNewsInfo.value != null) {
            mNewsInfo = mViewModel.mLastNewsInfo.value as NewsInfo
            mViewModel.showAdSwitch = false
            seekAdSwitch = false
            autoChooseEps = false
            mViewModel.isSeries = mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV"
            mViewModel.setCacheNewsInfo(mNewsInfo)
        } else {
            mViewModel.isSeries = mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV"
            when (mNewsInfo.newsType) {
                "ANIMESTV", "TV" -> { //电视剧
                    // For a series with history, the first history record replaces mNewsInfo, so
                    // its saved epid picks the episode. Its saved episode and season lists are
                    // shown before the network reply arrives.
                    val historyInfos = DbUtils.findHistoryByNews(mNewsInfo)
                    if (historyInfos.isNotEmpty()) { //如果历史记录不为空
                        val historyInfo = historyInfos[0]
                        mNewsInfo.epid = null
                        mNewsInfo = historyInfo
                        DialogUtil.createLoadingDialog(requireActivity())
                        mViewModel.getTvNewsInfo(
                            mNewsInfo.id,
                            mNewsInfo.tagId.toString(),
                            mNewsInfo.epid
                        )
                        if (historyInfo.tvList.isNotEmpty()) {
                            mViewModel.setEpisodesList(historyInfo.tvList)
                        }
                        if (historyInfo.season.isNotEmpty()) {
                            mViewModel.setSeasonList(historyInfo.season)
                        }
                    } else {
                        // Without history, details are fetched by id, tag and ssId, and the
                        // episode list then comes from the view model's observers.
                        mViewModel.getNewsInfo(
                            mNewsInfo.id,
                            mNewsInfo.tagId.toString(),
                            mNewsInfo.ssId
                        )
                    }
                }
                "ANIMESMOVIE", "MV", "FILM", "VIDEO" -> { //电影


                    // Film-type items use the same request. A newsType outside both groups sends
                    // no detail request at all.
                    mViewModel.getNewsInfo(
                        mNewsInfo.id, mNewsInfo.tagId.toString(), mNewsInfo.ssId
                    )
                }
            }
            // The loading dialog is closed by onPlayUrlChanged or by the failure branches of the
            // detail and season handlers.
            if (!isSeamless) {
                DialogUtil.createLoadingDialog(requireActivity())
            }
        }
        DialogUtil.createLoadingDialog(requireActivity())
        // Recommendations and actor channels need a non-empty id; results arrive in
        // onRecommendFilmsLoaded and onChannelsLoaded.
        if (!TextUtils.isEmpty(mNewsInfo.id)) {
            mViewModel.getRecommendFilm(
                mNewsInfo.id, mNewsInfo.tagId.toString(),
                mNewsInfo.newsType
            )
            mViewModel.getActorChannelList(
                mNewsInfo.id,
                mNewsInfo.tagId.toString()
            )
        }
    }


    /**
     * Builds a new controller with completion, error, prepare, title, optional banner, bottom
     * control, gesture and subtitle components, and attaches it to the given player. With seamless
     * set it adopts the running playback; otherwise it loads playUrl.
     */
    private fun initVideoView(videoView: ExoVideoView, seamless: Boolean, playUrl: String?) {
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
        // For a series the title is the current episode's title when one is known. mLastEpId is
        // recorded because the progress manager below keys saved positions by it.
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
        // The title bar hides the download icon when the item has no download entries.
        if (mNewsInfo.downloadList.isEmpty()) {
            mExoTitleView?.setIvDownloadVisibility(false)
        }
        controller.addControlComponent(mExoCompleteView, errorView, prepareView, mExoTitleView)
        // The floating banner component is added only while the ad switch is on.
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
        // Lists that were loaded before this player existed are seeded here, since their observers
        // could not reach components that did not exist yet.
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
        // Cover choice: hUrl, then vUrl, then thumbnailUrl. For example, covers with an empty hUrl
        // and a set vUrl use vUrl; null covers use thumbnailUrl. The chosen value goes through
        // Utils.decryptString before Glide loads it.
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
        // Subtitles come only from mNewsInfo.tracks as it stands now. Tracks added later by
        // onSubtitlesLoaded reach the player only on the next initVideoView.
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
        // On a player error the view model is asked for another URL; any result comes back through
        // mPlayerUrl to onPlayUrlChanged.
        videoView.setPlayerError {
            mViewModel.getOtherPlayerUrl()
        }
        Timber.i("seekAdSwitch: $seekAdSwitch")
        videoView.setSeek {
            Timber.i("mViewModel.showAdSwitch: $seekAdSwitch")
            // The seek ad needs the share dialog closed and the switch armed. The first seek after
            // setup lands in the else branch and only arms it.
            if (!isOpenShare && seekAdSwitch) {
                DataReportUtils.postReport(
                    "FAST_FORWARD_AD_LOAD",
                    mNewsInfo.newsType, mNewsInfo.id, mNewsInfo.tagId, 0L, null
                )
                val sTime = System.currentTimeMillis()
                AdsManager.LoadAndShowAd(
                    requireContext(),
                    "movie_seek",
                    FastForwardAdCallback(this, sTime)
                )
            } else {
                seekAdSwitch = true
            }
        }
        //set progress manager to enable progress
        val progressManager: ProgressManager = object : ProgressManager() {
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
        mDataBinding?.playerContainer?.addView(videoView)
        // Items on the cam-remind list play with caching turned off.
        if (DbUtils.isInCamRemindNews(mNewsInfo)) {
            videoView.setCacheEnabled(false)
        }
        //保持原有的比例
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        // Copying the play and player state lets the new controller match a player that is already
        // running, and start() resumes it without reloading.
        if (seamless) {
            //核心代码，将播放器状态设置给控制器
            controller.setPlayState(videoView.getCurrentPlayState())
            controller.setPlayerState(videoView.getCurrentPlayerState())
            //继续播放
            videoView.start()
        } else {
            // The key and URL both go through Utils.decryptString, and the request sends the app's
            // User-Agent header. Playback starts on its own only when autoPlay is 1.
            videoView.setVideoKey(Utils.decryptString(mNewsInfo.videoKey))
            val headers: MutableMap<String, String> = HashMap()
            val userAgent = AppConfig.getUserAgent(videoView.context)
            headers["User-Agent"] = userAgent
            videoView.setUrl(Utils.decryptString(playUrl), headers)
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
     * Unbinds the banner and the binding. Callbacks that arrive after this see a null
     * mDataBinding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AdsManager.getAd("movie_banner").unbindView()
        mDataBinding?.unbind()
        mDataBinding = null
    }

    /**
     * Resets the shared player manager when the fragment is destroyed; a float window started from
     * onPipClick has already left this page by navigating up.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPIPManager?.reset()
    }


    /**
     * Three cases. "error" tries another URL and shows a toast only when none is left. Any other
     * non-empty value becomes the current URL. Null or empty just closes the loading dialog.
     */
    private fun onPlayUrlChanged(sourcePlayUrl: String?) {
        Timber.i("play url: ${Utils.decryptString(sourcePlayUrl)}")

        if ("error" == sourcePlayUrl) {
            Timber.i("get url error!")
            if (!mViewModel.getOtherPlayerUrl()) {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        } else if (!sourcePlayUrl.isNullOrEmpty()) {
            // Stored both on mNewsInfo and on the view model's cached item, so casting,
            // downloading and a restored page all see the resolved URL.
            mNewsInfo.sourcePlayUrl = sourcePlayUrl

            mViewModel.mLastNewsInfo.value?.sourcePlayUrl = sourcePlayUrl

            // Registering the item as current is what lets initData detect the same title later
            // and reattach it seamlessly.
            mPIPManager = PIPManager.getInstance()
            mPIPManager.currentNewsInfo = mNewsInfo

            // Outside a seamless reattach, the float window is stopped and the shared player
            // released, then rebuilt with the new URL.
            if (!isSeamless) {
                mPIPManager.stopFloatWindow()
                mPIPManager.reset()

                VideoViewManager.instance().get("pip")
                    .release()
                val videoView =
                    VideoViewManager.instance().get("pip") as ExoVideoView
                initVideoView(videoView, false, sourcePlayUrl)
            }
            // Cleared after any non-empty URL, so only the first URL after a reattach is skipped.
            isSeamless = false
        }
        DialogUtil.closeLoadingDialog(requireActivity())
    }

    /**
     * Each channel's itemType is copied from its showType before adding. The data is appended, so
     * each further emission adds its channels again.
     */
    private fun onRecommendFilmsLoaded(filmLists: RecommendFilmList) {
        if (filmLists.channels != null && filmLists.channels.isNotEmpty()) {
            filmLists.channels.forEach {
                it.itemType = it.showType
            }
            mFilmChannelAdapter?.addData(filmLists.channels)
        }
    }

    /**
     * Defaults to the last season and picks instead any season whose ssId equals mNewsInfo.ssId,
     * the last match winning. With three seasons and a match at index 0 the pick is 0; with an
     * empty ssId it is 2.
     */
    private fun onSeasonsLoaded(sessionInfos: List<SeasonInfo>) {
        if (sessionInfos.isNotEmpty()) {
            mDataBinding?.apply {
                tvEpisodesTitle.visibility = View.VISIBLE
                spinnerBg.visibility = View.VISIBLE
            }
            val seasons = ArrayList<String?>()
            var selectPosition: Int = sessionInfos.size - 1
            sessionInfos.forEachIndexed { index, seasonInfo ->
                if (!TextUtils.isEmpty(mNewsInfo.ssId) && mNewsInfo.ssId == seasonInfo.ssId
                ) {
                    selectPosition = index
                }
                seasons.add(seasonInfo.ssName)
            }
            val seasonAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.spinner_item,
                    seasons
                )
            seasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle)

            mDataBinding?.let {
                it.spinnerEpisodes?.let { s ->
                    mDataBinding?.spinnerBg?.visibility = View.VISIBLE
                    s.adapter = seasonAdapter
                    // The listener is removed before setSelection, so the programmatic pick does
                    // not count as a user change. It is then installed with the picked index in an
                    // IntRef.
                    s.onItemSelectedListener = null
                    s.setSelection(selectPosition, true)
                    s.onItemSelectedListener =
                        SeasonSpinnerListener(
                            Ref.IntRef().apply { element = selectPosition },
                            this,
                            sessionInfos
                        )
                }
            }
        }

        // When automatic episode choice is off, no episode request follows, so the loading dialog
        // closes here.
        if (!autoChooseEps) DialogUtil.closeLoadingDialog(requireActivity())
    }

    /**
     * Replaces the adapter's data and selects the episode whose epid matches mNewsInfo.epid. With
     * epids [a, b, c] and epid "b" the selection is 1; with an empty epid it is 0, and epid
     * becomes the first episode's.
     */
    private fun onEpisodesLoaded(it: MutableList<EpisodesInfo>) {
        if (it.isNotEmpty()) {
            mDataBinding?.apply {
                tvEpisodesTitle.visibility = View.VISIBLE
                spinnerBg.visibility = View.VISIBLE
                // More than 15 episodes caps the list at 300 dp high; shorter lists keep their
                // layout height.
                if (it.size > 15) {
                    rvFilmDetailEpisodes.layoutParams.height = ConvertUtils.dp2px(300f)
                }
                rvFilmDetailEpisodes.visibility = View.VISIBLE
            }
            mExoControlView?.setEpisodesList(it)
            mEpisodesListAdapter?.apply {
                data.clear()
                lastPosition = -1
                addData(it)
            }
            var selectPosition = 0
            // If epid is set but matches no episode, the selection stays 0 while mNewsInfo.epid
            // keeps the unmatched value.
            if (!TextUtils.isEmpty(mNewsInfo.epid)) {
                it.forEachIndexed { index, epid ->
                    if (mNewsInfo.epid == epid.epid) {
                        mEpisodesListAdapter?.lastPosition = index
                        selectPosition = index
                    }
                }
            } else {
                mNewsInfo.epid = it.first().epid
            }
            mEpisodesListAdapter?.lastPosition = selectPosition
            // The chosen episode is remembered for the title and control views and scrolled into
            // view.
            mViewModel.mCurrentEpisodesInfo = it[selectPosition]
            mExoControlView?.setCurrentEpisodes(mViewModel.mCurrentEpisodesInfo)
            mDataBinding?.rvFilmDetailEpisodes?.scrollToPosition(selectPosition)

            // autoChooseEps is cleared only in initData's cached path. Otherwise every episode
            // list that arrives requests details for the selected episode.
            if (autoChooseEps) {
                mViewModel.playerUrlCache = null
                mViewModel.getTvNewsInfo(
                    mNewsInfo.id,
                    mNewsInfo.tagId.toString(),
                    mNewsInfo.epid
                )
            }
        }
    }

    /**
     * An empty list still reaches both player components, so earlier channels are cleared.
     */
    private fun onChannelsLoaded(actorChannelList: List<ChannelInfo>) {
        if (actorChannelList.isNotEmpty()) {
            mExoControlView?.setActorChannelList(actorChannelList)
            mExoCompleteView?.setActorChannelList(actorChannelList)
        } else {
            mExoControlView?.setActorChannelList(ArrayList())
            mExoCompleteView?.setActorChannelList(ArrayList())
        }
    }

    /**
     * Loaded subtitles are used only when the item had no tracks of its own, so the two sets never
     * mix.
     */
    private fun onSubtitlesLoaded(videoSubtitles: List<VideoSubtitle>) {
        if (mNewsInfo.tracks.isEmpty()) mNewsInfo.tracks.addAll(videoSubtitles)
    }

    /**
     * On connect, the page button and the title-bar icon are shown and the route button is set up.
     * On disconnect, both are hidden.
     */
    private fun onCastConnectionChanged(it: Boolean) {
        if (it) {
            mDataBinding?.ivChromecast?.visibility = View.VISIBLE
            mExoTitleView?.setIvChromeVisibility(true)

            mDataBinding?.ivChromecast?.let {
                CastButtonFactory.setUpMediaRouteButton(
                    requireContext(),
                    it
                )
            }
        } else {
            mDataBinding?.ivChromecast?.visibility = View.GONE
            mExoTitleView?.setIvChromeVisibility(false)
        }
    }

    /**
     * Runs for each non-null cast session. Under the paid configuration it opens billing instead
     * of casting. Otherwise it loads the resolved URL on the receiver with autoplay from 0, or
     * asks the user to wait when no URL has been resolved yet.
     */
    private fun onCastSessionStarted(mCastSession: CastSession) {
        try {
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                val bundle = Bundle()
                bundle.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bundle)
            } else {
                if (!TextUtils.isEmpty(mNewsInfo.sourcePlayUrl)) {
                    val mRemoteMediaClient = mCastSession.remoteMediaClient
                    mRemoteMediaClient?.registerCallback(
                        CastCallback(
                            this,
                            mCastSession
                        )
                    )
                    mCastSession.remoteMediaClient?.load(
                        MediaLoadRequestData.Builder()
                            .setMediaInfo(buildMediaInfo())
                            .setAutoplay(true)
                            .setCurrentTime(0)
                            .build()
                    )
                } else {
                    ToastUtils.showLong(R.string.please_wait)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // The movie detail screen's banner, favourite icon, server selection buttons and the
    // share-to-remove-ads dialog.

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.i("onActivityResult requestCode: $requestCode data: $data")
        // For request code 256 the title is marked UserLockMovie+id, which stops onProgress from
        // opening the share dialog again for it. The tip dialog is closed and playback resumes.
        if (requestCode == 256) {
            val key = "UserLockMovie" + mNewsInfo.id
            MMKVUtils.save(key, true)
            mShareTipDialog?.dismiss()
            VideoViewManager.instance().get("pip").resume()
        }
    }

    /**
     * Each call binds a new ad from the "movie_banner" slot. onDestroyView and player state 11
     * unbind it.
     */
    private fun showBanner() {
        mDataBinding?.apply {
            adBox.setNativeAd(AdsManager.getAd("movie_banner").newAd()).showAd()
        }
    }

    private fun setFavoriteIcon() {
        mDataBinding?.apply {
            if (DataSource.isFavorite(mNewsInfo)) {
                ivFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p)
            } else {
                ivFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n)
            }
        }
    }

    /**
     * Shows up to four server rows for the first four playList entries; later entries get no
     * button. Every call first hides all rows and marks server 1 selected in black with the others
     * in white.
     */
    private fun initServerBtn(item: NewsInfo) {
        mDataBinding?.apply {
            tvServerTitle.visibility = View.VISIBLE

            rlServer01.visibility = View.GONE
            rlServer02.visibility = View.GONE
            rlServer03.visibility = View.GONE
            rlServer04.visibility = View.GONE

            tvServer01.isSelected = true
            tvServer01.setTextColor(Color.BLACK)
            tvServer02.isSelected = false
            tvServer02.setTextColor(Color.WHITE)
            tvServer03.isSelected = false
            tvServer03.setTextColor(Color.WHITE)
            tvServer04.isSelected = false
            tvServer04.setTextColor(Color.WHITE)

            // For example, a playList of 6 shows four rows, and an empty playList matches no
            // branch, so only the server title shows.
            var serverCount = item.playList.size
            if (serverCount > 4) {
                serverCount = 4
            }

            // This only ever shows the download icon; the detail handlers decide when it is
            // hidden.
            if (item.downloadList != null && item.downloadList.size > 0) {
                ivDownload.visibility = View.VISIBLE
            }

            // Each branch wires the rows from the highest count down to 1. A tap hands the row's
            // entry to setNewsPlaySource and moves the black highlight to that row's text.
            when (serverCount) {
                4 -> {
                    val ns04 = item.playList[3]
                    rlServer04.visibility = View.VISIBLE
                    // The guard reads the row container's own selected flag, while the highlight
                    // is kept on the text views.
                    rlServer04.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)
                            mViewModel.setNewsPlaySource(ns04)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)
                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)
                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)
                            tvServer04.isSelected = true
                            tvServer04.setTextColor(Color.BLACK)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns03 = item.playList[2]
                    rlServer03.visibility = View.VISIBLE
                    rlServer03.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns03)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = true
                            tvServer03.setTextColor(Color.BLACK)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)

                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns01 = item.playList[0]
                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }
                }
                // Same wiring as the four-server branch, for rows 3, 2 and 1.
                3 -> {
                    val ns03 = item.playList[2]
                    rlServer03.visibility = View.VISIBLE
                    rlServer03.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)
                            mViewModel.setNewsPlaySource(ns03)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = true
                            tvServer03.setTextColor(Color.BLACK)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns01 = item.playList[0]

                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                }
                // Two servers: rows 2 and 1 get the same tap handling.
                2 -> {
                    val ns02 = item.playList[1]
                    rlServer02.visibility = View.VISIBLE
                    rlServer02.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns02)
                            tvServer01.isSelected = false
                            tvServer01.setTextColor(Color.WHITE)

                            tvServer02.isSelected = true
                            tvServer02.setTextColor(Color.BLACK)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                    val ns01 = item.playList[0]
                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)

                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }

                }
                // A single server still gets a tap handler that sends the first play source again.
                1 -> {
                    val ns01 = item.playList[0]

                    rlServer01.visibility = View.VISIBLE
                    rlServer01.setOnClickListener {
                        if (!it.isSelected) {
                            mViewModel.setPlayerUrl(true, null)

                            mViewModel.setNewsPlaySource(ns01)
                            tvServer01.isSelected = true
                            tvServer01.setTextColor(Color.BLACK)

                            tvServer02.isSelected = false
                            tvServer02.setTextColor(Color.WHITE)

                            tvServer03.isSelected = false
                            tvServer03.setTextColor(Color.WHITE)

                            tvServer04.isSelected = false
                            tvServer04.setTextColor(Color.WHITE)
                            ToastUtils.showLong(getString(R.string.switch_to_server))
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds the share-to-remove-ads dialog from the share config. Each of its four buttons goes
     * to a handler that tags reports with the given ad type.
     */
    internal fun openShareRemoveAd(shareConfigBean: ShareConfigBean, type: DataReportUtils.AdType) {
        if (shareDialog != null && shareDialog!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog)
        // The binding sits in an ObjectRef so that whichever button handler runs can unbind it and
        // clear the one shared reference.
        val removeAdDialogDataBinding = Ref.ObjectRef<DialogShareRemoveAdBinding?>()
        removeAdDialogDataBinding.element = DialogShareRemoveAdBinding.inflate(layoutInflater)
        removeAdDialogDataBinding.element?.apply {
            tvShareTip.text = shareConfigBean.shareTips
            if (!TextUtils.isEmpty(shareConfigBean.removeAds)) {
                tvShare.text = shareConfigBean.removeAds
            }
            if (!TextUtils.isEmpty(shareConfigBean.learnMore)) {
                tvLearnMore.text = shareConfigBean.learnMore
            }
            tvShare.setOnClickListener { v: View ->
                openShareRemoveAdShareClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    shareConfigBean,
                    v
                )
            }
            tvLearnMore.setOnClickListener { v1: View ->
                openShareRemoveAdGuideClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v1
                )
            }
            tvCancel.setOnClickListener { v12: View ->
                openShareRemoveAdDismissClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v12
                )
            }
            ivClose.setOnClickListener { v13: View ->
                openShareRemoveAdCloseClick(
                    this@FilmDetailFragment,
                    type,
                    removeAdDialogDataBinding,
                    v13
                )
            }
        }
        // The window can only be sized after show(), which is why mWindow is read after it.
        builder.setView(removeAdDialogDataBinding.element?.root)
        shareDialog = builder.create()
        if (shareDialog != null) shareDialog!!.show()
        val mWindow = shareDialog?.window
        val d = requireActivity().windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = mWindow!!.attributes // 获取对话框当前的参数值
        val orientation = resources.configuration.orientation
        // In landscape the width is set to the display height. In portrait it is 80% of the
        // display width, for example 864 px on a 1080 px wide screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            p.width = d.height
        } else {
            p.width = (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        }
        p.gravity = Gravity.CENTER
        mWindow.attributes = p
    }


    // Share button of the remove-ad dialog: shares the configured text and closes the dialog
    private fun openShareRemoveAdShareClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        shareConfigBean: ShareConfigBean,
        v: View
    ) {
        // Everything is skipped while the activity is finishing, so the dialog and binding then
        // stay as they are.
        if (!it.requireActivity().isFinishing) {
            Share2.Builder(it.requireActivity())
                .setContentType("text/plain")
                .setTextContent(shareConfigBean.shareDesc + "\n" + shareConfigBean.shareUrl)
                .setTitle("Share")
                .build()
                .shareBySystem()
            it.shareDialog?.dismiss()
            // After sharing, the back ad is turned off and the shown-count rises. onPlayPreparing
            // compares that count with maxDialogNum.
            APP.canShowBackAd = false
            AppConfig.shareDialogShowIncrease()
            // Only PLAY and FAST_FORWARD send reports; other ad types report nothing.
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
            removeAdDialogDataBinding.element?.unbind()
            removeAdDialogDataBinding.element = null
        }
    }

    /**
     * The learn-more button opens the share guide screen. Unlike close and cancel, it does not
     * raise the shown-count.
     */
    private fun openShareRemoveAdGuideClick(
        it: FilmDetailFragment,
        type: AdType,
        removeAdDialogDataBinding: Ref.ObjectRef<DialogShareRemoveAdBinding?>,
        v: View
    ) {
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
     * The close icon raises the shown-count, so fewer offers remain before maxDialogNum is
     * reached.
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
     * The cancel button behaves exactly like the close icon: it dismisses, raises the count,
     * reports and unbinds.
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

    /**
     * In the free configuration the "movie_down" ad runs first and the download starts when it
     * closes, whether or not it was shown. In the paid configuration billing opens instead.
     */
    override fun onDownloadClick() {
        try {
            if (!AppConfig.getPaySwitch() || !AppConfig.getAdSwitch()) {
                if (::mNewsInfo.isInitialized) {
                    AdsManager.LoadAndShowAd(
                        requireContext(), "movie_down", object : AdListener.CallBack() {
                            override fun onAdClose(
                                ad: BaseAd<*>?, isShow: Boolean, error: String?
                            ) {
                                super.onAdClose(ad, isShow, error)
                                // The title is saved as a downloaded item before the task starts.
                                // The download URL comes from Utils.getDownloadUrlWithNewsInfo.
                                DbUtils.addDownloadNews(mNewsInfo)
                                val uri = Utils.getDownloadUrlWithNewsInfo(mNewsInfo)
                                val item = VideoTaskItem(uri)
                                val headers = HashMap<String?, String?>()
                                // A referer header is added only when the view model holds a
                                // non-empty referrer.
                                if (!TextUtils.isEmpty(mViewModel.referrer)) {
                                    headers.put("referer", mViewModel.referrer!!)
                                }

                                // The download starts 300 ms later on the main looper rather than
                                // inside the ad callback itself.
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

    /**
     * In the free configuration, with a resolved URL, opens the cast screen with the item and the
     * current subtitle. Without a URL nothing happens; in the paid configuration billing opens.
     */
    override fun onCastClick() {
        try {
            if (!AppConfig.getPaySwitch() || !AppConfig.getAdSwitch()) {
                if (!TextUtils.isEmpty(mNewsInfo.sourcePlayUrl)) {
                    val videoPlayer =
                        VideoViewManager.instance().get("pip")
                    // The subtitle is null when the shared player is not an ExoVideoView.
                    val subtitle = (videoPlayer as? ExoVideoView)?.currentSubtitleInfo
                    nav().navigate(
                        FilmDetailFragmentDirections.actionNavFilmDetailToNavMovieConnectCast(
                            mNewsInfo,
                            subtitle
                        )
                    )
                    // Resets the shared player after navigating away, so the page being left stops
                    // controlling playback.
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

    /**
     * Toggles the favourite in the database and reports "remove" or "collect".
     */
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
        // The title-bar icon updates at once, while the page icon refreshes after 500 ms from
        // DataSource.
        mExoTitleView?.setFavoriteIcon(DataSource.isFavorite(mNewsInfo))
        Handler(Looper.getMainLooper()).postDelayed(
            {
                setFavoriteIcon()
            }, 500
        )
    }

    /**
     * Sharing needs both shareDesc and shareUrl. The click is reported even when the activity is
     * finishing and nothing is shared.
     */
    override fun onShareClick() {
        if (!TextUtils.isEmpty(mNewsInfo.shareDesc) && !TextUtils.isEmpty(mNewsInfo.shareUrl)) {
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

    /**
     * Only reports the tap; the media route button handles the cast dialog.
     */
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


    /**
     * Describes the title for the cast receiver: title, synopsis and thumbnail as metadata, the
     * stream as buffered HLS, and one text track per subtitle.
     */
    private fun buildMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, mNewsInfo.title)
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, mNewsInfo.content)
        movieMetadata.addImage(WebImage(Uri.parse(Utils.decryptString(mNewsInfo.thumbnailUrl))))

        val mediaTracks: MutableList<MediaTrack> = ArrayList()
        for (trackItem in mNewsInfo.tracks.withIndex()) {
            // Track ids start at 1 (index + 1), so two tracks get ids 1 and 2.
            val mediaTrack = MediaTrack.Builder(
                trackItem.index + 1.toLong(),
                MediaTrack.TYPE_TEXT
            )
                .setName(trackItem.value.label)
                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                .setContentId(Utils.decryptString(trackItem.value.url))
                .setLanguage(trackItem.value.language)
                .build()
            mediaTracks.add(mediaTrack)
        }

        val textTrackStyle = TextTrackStyle()
        textTrackStyle.setBackgroundColor(Color.parseColor("#101d1d1d"))


        // The stream URL goes through Utils.decryptString, as do each track URL and the thumbnail.
        return MediaInfo.Builder(Utils.decryptString(mNewsInfo.sourcePlayUrl))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegurl")
            .setMetadata(movieMetadata)
            .setMediaTracks(mediaTracks)
            .setTextTrackStyle(textTrackStyle)
            .build()
    }

    /**
     * Episode pick from the player's own list. It does the same as a list tap and also sets
     * mCurrentEpisodesInfo at once.
     */
    override fun onEpisodesClick(episodesInfo: NewsInfo.EpisodesInfo, position: Int) {
        mEpisodesListAdapter?.lastPosition = position
        mNewsInfo.epid = episodesInfo.epid
        mViewModel.setPlayerUrl(false, null)
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.playerUrlCache = null
        mViewModel.mCurrentEpisodesInfo = episodesInfo
        mViewModel.getTvNewsInfo(mNewsInfo.id, mNewsInfo.tagId.toString(), episodesInfo.epid)
    }

    override fun onPlayNext() {
        mEpisodesListAdapter?.data?.let {
            // Steps from the highlighted row. With lastPosition 4 in a list of 5, the next index
            // is 5, which is not below 5, so the toast shows; a lastPosition of -1 moves to index
            // 0.
            val nextPosition = mEpisodesListAdapter!!.lastPosition + 1
            if (nextPosition < it.size) {
                val nextEpisodesInfo = it[nextPosition]
                if (nextEpisodesInfo != null) {
                    mEpisodesListAdapter?.lastPosition = nextPosition
                    mNewsInfo.epid = nextEpisodesInfo.epid
                    mViewModel.setPlayerUrl(false, null)
                    mViewModel.mCurrentEpisodesInfo = nextEpisodesInfo
                    DialogUtil.createLoadingDialog(requireActivity())
                    mViewModel.playerUrlCache = null
                    mViewModel.getTvNewsInfo(
                        mNewsInfo.id,
                        mNewsInfo.tagId.toString(),
                        nextEpisodesInfo.epid
                    )
                }
            } else {
                ToastUtils.showLong(R.string.there_is_no_next_episode)
            }
        }
    }

    override fun onActorFilmClick(newsInfo: NewsInfo) {
        try {
            nav().navigate(FilmDetailFragmentDirections.actionNavFilmDetailSelf(newsInfo))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * position is in ms and shareTime in seconds. A shareTime of 300 opens the share dialog after
     * 300000 ms, at most once per 1000 ms, until the title is marked unlocked.
     */
    override fun onProgress(duration: Int, position: Int) {
        if (mNewsInfo.shareTime > 0
            && position > (1000 * mNewsInfo.shareTime)
            && position - lastShareSharePosition > 1000
            && !MMKVUtils.getBoolean("UserLockMovie" + mNewsInfo.id, false)
        ) {
            if (AppConfig.getAdSwitch()) {
                lastShareSharePosition = position
                openShareDialog(mNewsInfo)
            }
            // Returns whenever the share condition holds, even with ads off, so the interval check
            // below waits for that condition to clear.
            return;
        }

        // The interval ad fires in the last 19 whole seconds of each interval after the first
        // minute. With playIntervalTime 600 the window is 581 to 599 seconds, then 1181 to 1199.
        if (mNewsInfo.playIntervalTime > 0) {
            val time = position / 1000
            val timeMod = time % mNewsInfo.playIntervalTime
            if (time > 60
                && timeMod < mNewsInfo.playIntervalTime
                && timeMod > mNewsInfo.playIntervalTime - 20
            ) {
                // Only the first tick inside a window asks for the ad; later ticks in the same
                // window just keep the latch set.
                if (!isShowInterAd) {
                    DataReportUtils.postReport(
                        "TIME_INTERVAL_AD_LOAD",
                        mNewsInfo.newsType,
                        mNewsInfo.id,
                        mNewsInfo.tagId,
                        0L,
                        null
                    )
                    val adLoadingStartTime = System.currentTimeMillis()
                    showAdProcess = true
                    AdsManager.LoadAndShowAd(
                        requireActivity(),
                        "movie_interval",
                        object : AdListener.CallBack() {
                            override fun onAdClose(
                                ad: BaseAd<*>?,
                                isShow: Boolean,
                                reason: String?
                            ) {
                                super.onAdClose(ad, isShow, reason)
                                showAdProcess = false
                                if (isShow) {
                                    DataReportUtils.postReport(
                                        "TIME_INTERVAL_AD_SHOW_SUCCESS",
                                        mNewsInfo.newsType,
                                        mNewsInfo.id,
                                        mNewsInfo.tagId,
                                        System.currentTimeMillis() - adLoadingStartTime,
                                        null
                                    )
                                } else {
                                    DataReportUtils.postReport(
                                        "TIME_INTERVAL_AD_SHOW_FAIL",
                                        mNewsInfo.newsType,
                                        mNewsInfo.id,
                                        mNewsInfo.tagId,
                                        System.currentTimeMillis() - adLoadingStartTime,
                                        null
                                    )
                                }
                            }
                        })
                }

                isShowInterAd = true;
            } else {
                // Leaving the window clears the latch, so the next interval can show an ad again.
                isShowInterAd = false;
            }
        }
    }

    /**
     * Asks for the overlay permission. When granted, the video moves to the float window, keeps
     * playing and the page closes; reopening the same title reattaches it in initData.
     */
    override fun onPipClick() {
        AndPermission.with(this)
            .overlay()
            .onGranted {
                mPIPManager.startFloatWindow()
                mPIPManager.resume()
                nav().navigateUp()
            }
            .onDenied(::onPipDenied)
            .start()
    }

    /**
     * Records the start of loading. For items with autoPlay 0 the play ad runs here, because
     * onMovieNewsInfo only shows it before the URL when autoPlay is 1. This path does not check
     * showAdSwitch.
     */
    override fun onPlayPreparing() {
        videoLoadingTime = System.currentTimeMillis()

        DataReportUtils.postReport(
            "PLAY_LOADING",
            mNewsInfo.newsType,
            mNewsInfo.id,
            mNewsInfo.tagId,
            0L,
            null
        )

        if (mNewsInfo.autoPlay == 0) {
            val start = System.currentTimeMillis()
            showAdProcess = true

            AdsManager.LoadAndShowAd(
                requireContext(),
                "movie_play",
                object : AdListener.CallBack() {
                    // Whether or not the ad showed, closing it ends with setPlayerUrl(true, "") on
                    // the view model.
                    override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, reason: String?) {
                        super.onAdClose(ad, isShow, reason)
                        showAdProcess = false
                        if (isShow) {
                            DataReportUtils.postReport(
                                "PLAY_AD_SHOW_SUCCESS",
                                mNewsInfo.newsType,
                                mNewsInfo.id,
                                mNewsInfo.tagId,
                                System.currentTimeMillis() - start,
                                null
                            )

                            val shareConfig = AppConfig.getShareConfig()
                            if (shareConfig != null) {
                                //判断是否开启播放分享逻辑
                                if (mNewsInfo.playSwitch == 1) {
                                    // The remove-ad offer needs a share config, playSwitch 1 and a
                                    // shown-count below maxDialogNum. With maxDialogNum 3, a count
                                    // of 2 shows it and a count of 3 does not.
                                    if (mNewsInfo.maxDialogNum > AppConfig.getShareDialogShowCount()) {
                                        openShareRemoveAd(
                                            shareConfig,
                                            DataReportUtils.AdType.PLAY
                                        )
                                    }
                                }
                            }
                        } else {
                            DataReportUtils.postReport(
                                "PLAY_AD_SHOW_FAIL",
                                mNewsInfo.newsType,
                                mNewsInfo.id,
                                mNewsInfo.tagId,
                                System.currentTimeMillis() - start,
                                null
                            )
                        }

                        //开始播放
                        mViewModel.setPlayerUrl(true, "")
                    }
                }
            )
        }
    }


    // Without the overlay permission the video stays on this page.
    private fun onPipDenied(data: Void?) {
    }

  //当正在播放中时回调
    override fun onPlayPlaying() {

        // The reported duration is measured from the last onPlayPreparing.
        DataReportUtils.postReport(
            "PLAY_SUCCESS",
            mNewsInfo.newsType,
            mNewsInfo.id,
            mNewsInfo.tagId,
            System.currentTimeMillis() - videoLoadingTime,
            null,
            "",
            playUrlType
        )

        // Items whose quality is "CAM" show the cam reminder each time playback starts.
        if ("CAM".equals(mNewsInfo.quality))
            openCamTip()
    }


    /**
     * Player state 10 binds a new banner ad; state 11 unbinds it. Other states change nothing.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        when (playerState) {
            10 -> {

                showBanner()
            }
            11 -> {

                AdsManager.getAd("movie_banner").unbindView()
            }
        }
    }


  //展示分享弹窗
    private fun openShareDialog(newsInfo: NewsInfo) {

        // Opens only when the share popup and the tip dialog are both closed and the fragment is
        // resumed.
        if (mSharePopupWindow?.isShowing == true)
            return
        if (mShareTipDialog?.isShowing == true)
            return
        if (!isResumed) return
        // Both share fields are needed, and isOpenShare blocks a second dialog while one is up.
        if (!TextUtils.isEmpty(newsInfo.shareUrl) && !TextUtils.isEmpty(newsInfo.shareDesc)) {
            if (isOpenShare) return
            isOpenShare = true
            AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog).apply {

                val contentView = layoutInflater.inflate(R.layout.dialog_share, null).apply {
                    findViewById<TextView>(R.id.tv_share_tip).apply {
                        text =
                            if (TextUtils.isEmpty(newsInfo.shareTips))
                                // With empty shareTips, the text is the share_content string
                                // formatted with the title.
                                String.format(getString(R.string.share_content), newsInfo.title)
                            else
                                newsInfo.shareTips
                    }
                }
                val cv_share_btn = contentView.findViewById<CardView>(R.id.cv_share_btn)
                val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
                val tvGetPremium = contentView.findViewById<TextView>(R.id.tv_get_premium).apply {
                    paint.flags = Paint.UNDERLINE_TEXT_FLAG
                }
                setView(contentView)
                setCancelable(true)
                mShareTipDialog = create().apply {
                    show()
                }
                DataReportUtils.postReport("PLAY_VIDEO_OPEN_SHARE_DIALOG_COUNT", "", "", 0, 0L, "")

                // The share button closes the tip and opens SharePopupWindow with the lazily
                // created callback manager. Playback resumes when that popup is dismissed.
                cv_share_btn.setOnClickListener {

                    isOpenShare = false
                    mShareTipDialog?.dismiss()
                    if (mCallbackManager == null) {
                        mCallbackManager = CallbackManager.Factory.create()
                    }
                    mSharePopupWindow =
                        SharePopupWindow(this@FilmDetailFragment, mCallbackManager, newsInfo.shareDesc, newsInfo.shareUrl).apply {

                            setOnDismissListener {
                                //恢复播放
                                VideoViewManager.instance().get("pip").resume()
                            }
                        }
                    DataReportUtils.postReport("PLAY_VIDEO_SHARE_CLICK_COUNT", "", "", 0, 0L, "")
                    DataReportUtils.postReport("CLICK_SHARE", mNewsInfo.newsType, mNewsInfo.id, mNewsInfo.tagId, 0L, "dialog")
                }
                ivClose.setOnClickListener {
                    mShareTipDialog?.dismiss()
                    isOpenShare = false
                    VideoViewManager.instance().get("pip").resume()
                }
                // Get-premium first taps the title view's back button if the player is full
                // screen. It then pauses and opens billing.
                tvGetPremium.setOnClickListener {

                    if (VideoViewManager.instance().get("pip").isFullScreen){
                        mExoTitleView?.findViewById<ImageView>(R.id.back)?.performClick()
                        VideoViewManager.instance().get("pip").pause()
                    }
                    val bdl = Bundle().apply { putBoolean("showBack", true) }
                    nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bdl)
                    mShareTipDialog?.dismiss()
                    isOpenShare = false
                }
                // Any dismissal clears isOpenShare, including a cancel by touching outside.
                mShareTipDialog?.setOnDismissListener {
                    isOpenShare = false
                }

                // The player pauses while the dialog is up; the close icon and the popup's dismiss
                // listener resume it.
                VideoViewManager.instance().get("pip").pause()
                val window = mShareTipDialog!!.window!!

                //Resizing dialog
                val d = requireActivity().windowManager.defaultDisplay
                val p = window.attributes
                // Same sizing rule as openShareRemoveAd: display height in landscape, 80% of
                // display width in portrait.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    p.width = d.height//横屏，width=screen.height
                else
                    p.width = (d.width * 0.8).toInt() //竖屏，width=screen.width
                p.gravity = Gravity.CENTER
                window.attributes = p//设置生效
            }
        }
    }

    /**
     * Shows the cam reminder row, where each tap adds or removes the title from the cam-remind
     * list; initVideoView turns off caching for titles on that list. The explanatory dialog below
     * appears only once per install.
     */
    private fun openCamTip() {

        mDataBinding?.apply {
            rlCamRemindBg.visibility = View.VISIBLE
            ivCamTip.isSelected = DbUtils.isInCamRemindNews(mNewsInfo)
            // The icon and the whole row run the same toggle. Removal needs a non-empty id.
            ivCamTip.setOnClickListener {
                ivCamTip.isSelected = !ivCamTip.isSelected
                if (ivCamTip.isSelected) {
                    DbUtils.addCamRemindNews(mNewsInfo)
                    ToastUtils.showLong(R.string.add_hd_tip)
                } else {
                    if (!TextUtils.isEmpty(mNewsInfo.id))
                        DbUtils.removeCamRemindNews(mNewsInfo.id)
                    ToastUtils.showLong(R.string.remove_reserve_tip)
                }
            }
            rlCamRemindBg.setOnClickListener {
                ivCamTip.isSelected = !ivCamTip.isSelected
                if (ivCamTip.isSelected) {
                    DbUtils.addCamRemindNews(mNewsInfo)
                    ToastUtils.showLong(R.string.add_hd_tip)
                } else {
                    if (!TextUtils.isEmpty(mNewsInfo.id))
                        DbUtils.removeCamRemindNews(mNewsInfo.id)
                    ToastUtils.showLong(R.string.remove_reserve_tip)
                }
            }
        }
        // After the dialog has been shown once, only the reminder row is shown.
        if (AppConfig.isRemindCamTip()) return
        AlertDialog.Builder(requireActivity(), R.style.NoBackGroundDialog).apply {

            val contentView = layoutInflater.inflate(R.layout.dialog_cam_remind, null)
            val ivClose = contentView.findViewById<ImageView>(R.id.iv_cam_close)
            val ivRemind = contentView.findViewById<ImageView>(R.id.iv_remind_switch).apply {
                // The remind switch starts on, so tapping continue without changing it adds the
                // title to the list.
                isSelected = true
            }
            val tvContinue = contentView.findViewById<TextView>(R.id.tv_continue)
            setView(contentView)
            setCancelable(true)
            // Showing the dialog pauses playback, and any dismissal resumes it.
            mCamTipDialog = create().apply {
                show()
                mPIPManager.pause()
                setOnDismissListener {

                    mPIPManager.resume()
                }
            }

            ivClose.setOnClickListener {
                mCamTipDialog?.dismiss()
                mPIPManager.resume()
            }
            ivRemind.setOnClickListener {
                ivRemind.isSelected = !ivRemind.isSelected
            }
            tvContinue.setOnClickListener {
                mCamTipDialog?.dismiss()
                mPIPManager.resume()
                if (ivRemind.isSelected) {
                    mDataBinding?.ivCamTip?.isSelected = true
                    DbUtils.addCamRemindNews(mNewsInfo)
                }
            }
            val window = mCamTipDialog!!.window!!

            //Resizing dialog
            val d = requireActivity().windowManager.defaultDisplay
            val p = window.attributes
            // Same sizing as the share dialogs, but 95% of the display width in portrait.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                p.width = d.height//横屏，width=screen.height
            else
                p.width = (d.width * 0.95).toInt() //竖屏，width=screen.width
            p.gravity = Gravity.CENTER
            window.attributes = p//设置生效
            //弹出弹窗就不再弹了
            AppConfig.saveRemindCamTip()
        }
    }

    /**
     * The LiveData handlers receive the fragment as an explicit parameter.
     */
    companion object {
        /**
         * Handles film-type results only: FILM, ANIMESMOVIE, VIDEO and MV. It swaps in the new
         * item, refreshes servers and icons, runs the play-ad gate, logs history, then picks what
         * to play.
         */
        private fun onMovieNewsInfo(filmDetailFragment: FilmDetailFragment, newsInfo: NewsInfo?) {
            Timber.i("movie news info: " + GsonUtils.toJson(newsInfo))
            if (newsInfo != null &&
                (newsInfo.newsType == "FILM" ||
                        newsInfo.newsType == "ANIMESMOVIE" ||
                        newsInfo.newsType == "VIDEO" || "MV" == newsInfo.newsType)
            ) {
                // The outgoing item's epid is cleared before the new item replaces it.
                filmDetailFragment.mNewsInfo.epid = null
                filmDetailFragment.mNewsInfo = newsInfo

                filmDetailFragment.initServerBtn(newsInfo)

                //show share icon
                if (TextUtils.isEmpty(filmDetailFragment.mNewsInfo.shareDesc) ||
                    TextUtils.isEmpty(
                        filmDetailFragment.mNewsInfo.shareUrl
                    )
                ) {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.GONE
                } else {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.VISIBLE
                }

                //show download Icon
                if (filmDetailFragment.mNewsInfo.downloadList.isNotEmpty()) {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.VISIBLE
                } else {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.GONE
                }

                // The ad runs before the URL only when ads are allowed and autoPlay is 1. For
                // autoPlay 0 it waits for onPlayPreparing.
                if (filmDetailFragment.mViewModel.showAdSwitch) {
                    if (filmDetailFragment.mNewsInfo.autoPlay == 1) {
                        DataReportUtils.postReport(
                            "PLAY_AD_LOAD",
                            filmDetailFragment.mNewsInfo.newsType,
                            filmDetailFragment.mNewsInfo.id,
                            filmDetailFragment.mNewsInfo.tagId,
                            0L,
                            null
                        )
                        // showAdProcess is set here, while the series path sends the same ad
                        // without setting it.
                        val startShowTime = System.currentTimeMillis()
                        filmDetailFragment.showAdProcess = true
                        AdsManager.LoadAndShowAd(
                            filmDetailFragment.requireContext(),
                            "movie_play",
                            PlayAdCloseCallback(filmDetailFragment, startShowTime)
                        )
                    } else {
                        filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                    }
                } else {
                    filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                }

                // The watch-history report carries id, ssId, epid and tag. The item is then saved
                // to local history, which initData reads for series.
                val watchMap = HashMap<String, String>()
                watchMap["newsId"] = filmDetailFragment.mNewsInfo.id
                watchMap["ssId"] = filmDetailFragment.mNewsInfo.ssId
                watchMap["epid"] = filmDetailFragment.mNewsInfo.epid
                watchMap["tagId"] = filmDetailFragment.mNewsInfo.tagId.toString()
                DataReportUtils.postReport(
                    "WATCH_HISTORY",
                    filmDetailFragment.mNewsInfo.newsType,
                    watchMap
                )

                DbUtils.addHistoryNews(filmDetailFragment.mNewsInfo)
                // Play priority is cached URL, then a completed download's local file, then the
                // play sources. For example, a finished download plays from its file path without
                // asking the server.
                if (!TextUtils.isEmpty(filmDetailFragment.mViewModel.playerUrlCache)) {
                    filmDetailFragment.mViewModel.setPlayerUrl(
                        false,
                        filmDetailFragment.mViewModel.playerUrlCache
                    )
                } else {
                    val taskItem = VideoDownloadManager.getInstance()
                        .getTaskItem(Utils.getDownloadUrlWithNewsInfo(filmDetailFragment.mNewsInfo))
                    if (taskItem != null && taskItem.isCompleted) {
                        filmDetailFragment.mViewModel.setPlayerUrl(false, taskItem.filePath)
                    } else if (newsInfo.playList.isNotEmpty()) {
                        filmDetailFragment.mViewModel.postNewsPlaySource(newsInfo.playList)
                    } else {
                        // With no playable source the loading dialog is closed here, since no URL
                        // will reach onPlayUrlChanged.
                        ToastUtils.showShort(R.string.get_play_url_error)
                        DialogUtil.closeLoadingDialog(filmDetailFragment.requireActivity())
                    }
                }
            } else {
                // Only a null newsInfo raises the long toast; a non-null item of another newsType
                // is dropped silently. TextUtils.isEmpty(null) is always true, so only the null
                // check decides. A failed request (an item without id) ends the loading here.
                if (newsInfo == null && TextUtils.isEmpty(null)) {
                    ToastUtils.showLong(R.string.get_play_url_error)
                }
                if (TextUtils.isEmpty(newsInfo?.id)) {
                    DialogUtil.closeLoadingDialog(filmDetailFragment.requireActivity())
                }
            }
        }

        /**
         * Handles series episode results, accepting any item with a non-empty id. It matches the
         * film path, but also updates the binding's item, runs the ad with
         * PlayAdCloseNoFlagCallback and skips the cached URL.
         */
        private fun onTvNewsInfo(filmDetailFragment: FilmDetailFragment, newsInfo: NewsInfo?) {
            Timber.i("tv news info: " + newsInfo?.let { Utils.decryptString(it.sourceUrl) })
            if (newsInfo != null && !TextUtils.isEmpty(newsInfo.id)) {
                filmDetailFragment.mNewsInfo.epid = null
                filmDetailFragment.mNewsInfo = newsInfo
                filmDetailFragment.mDataBinding?.newsInfo = newsInfo

                filmDetailFragment.initServerBtn(filmDetailFragment.mNewsInfo)

                //show share icon
                if (TextUtils.isEmpty(filmDetailFragment.mNewsInfo.shareDesc) ||
                    TextUtils.isEmpty(
                        filmDetailFragment.mNewsInfo.shareUrl
                    )
                ) {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.GONE
                } else {
                    filmDetailFragment.mDataBinding?.ivShare?.visibility = View.VISIBLE
                }

                //show download Icon
                if (filmDetailFragment.mNewsInfo.downloadList.isNotEmpty()) {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.VISIBLE
                } else {
                    filmDetailFragment.mDataBinding?.ivDownload?.visibility = View.GONE
                }

                if (filmDetailFragment.mViewModel.showAdSwitch) {
                    if (filmDetailFragment.mNewsInfo.autoPlay == 1) {
                        DataReportUtils.postReport(
                            "PLAY_AD_LOAD",
                            filmDetailFragment.mNewsInfo.newsType,
                            filmDetailFragment.mNewsInfo.id,
                            filmDetailFragment.mNewsInfo.tagId,
                            0L,
                            null
                        )

                        // This path leaves showAdProcess as it is.
                        val startShowTime = System.currentTimeMillis()
                        AdsManager.LoadAndShowAd(
                            filmDetailFragment.requireContext(),
                            "movie_play",
                            PlayAdCloseNoFlagCallback(filmDetailFragment, startShowTime)
                        )
                    } else {
                        filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                    }
                } else {
                    filmDetailFragment.mViewModel.setPlayerUrl(true, "")
                }

                val watchMap = HashMap<String, String>()
                watchMap["newsId"] = filmDetailFragment.mNewsInfo.id
                watchMap["ssId"] = filmDetailFragment.mNewsInfo.ssId
                watchMap["epid"] = filmDetailFragment.mNewsInfo.epid
                watchMap["tagId"] = filmDetailFragment.mNewsInfo.tagId.toString()
                DataReportUtils.postReport(
                    "WATCH_HISTORY",
                    filmDetailFragment.mNewsInfo.newsType,
                    watchMap
                )

                DbUtils.addHistoryNews(filmDetailFragment.mNewsInfo)

                // Without a cached-URL step, a completed download comes first, then play sources;
                // with neither, the loading dialog is closed.
                val taskItem = VideoDownloadManager.getInstance()
                    .getTaskItem(Utils.getDownloadUrlWithNewsInfo(filmDetailFragment.mNewsInfo))
                if (taskItem != null && taskItem.isCompleted) {
                    filmDetailFragment.mViewModel.setPlayerUrl(false, taskItem.filePath)
                } else if (newsInfo.playList.isNotEmpty()) {
                    filmDetailFragment.mViewModel.postNewsPlaySource(newsInfo.playList)
                } else {
                    ToastUtils.showShort(R.string.get_play_url_error)
                    DialogUtil.closeLoadingDialog(filmDetailFragment.requireActivity())
                }
            } else {
                // As in the movie path, only a null item shows the toast. An empty id is ignored
                // silently, and the loading ends.
                if (newsInfo == null && TextUtils.isEmpty(null)) {
                    ToastUtils.showLong(R.string.get_play_url_error)
                }
                DialogUtil.closeLoadingDialog(filmDetailFragment.requireActivity())
            }
        }

        /**
         * Turns a play source into a URL request according to its type, showing the loading dialog
         * first. A null source or an unknown type only shows a toast.
         */
        private fun onNewsPlaySource(filmDetailFragment: FilmDetailFragment, it: NewsPlaySource?) {
            Timber.i("newsPlaySource: $it")
            if (it != null) {
                DialogUtil.createLoadingDialog(filmDetailFragment.requireActivity())
                // A direct URL source goes straight to setPlayerUrl.
                if (it.type == NewsInfo.PLAY_SOURCE_TYPE_URL) {
                    filmDetailFragment.playUrlType = "video_cloud"
                    filmDetailFragment.mViewModel.setPlayerUrl(false, it.url)
                } else if (it.type == NewsInfo.PLAY_SOURCE_TYPE_ANALYZE) {
                    filmDetailFragment.playUrlType = "js_analyze"
                    filmDetailFragment.mViewModel.getPlayerUrlFromSourceUrl(
                        filmDetailFragment.requireContext(),
                        it.url
                    )
                } else if (it.type == NewsInfo.PLAY_SOURCE_TYPE_YOUNG) {
                    filmDetailFragment.playUrlType = "young_cloud"
                    // This source type asks by mediaId for films and by epsId for series. For
                    // VIDEO or MV items no request is sent.
                    when (filmDetailFragment.mNewsInfo.newsType) {
                        "FILM", "ANIMESMOVIE" -> {
                            filmDetailFragment.mViewModel.getMoviePlayUrl(it.mediaId)
                        }
                        "TV", "ANIMESTV" -> {
                            filmDetailFragment.mViewModel.getEpsPlayUrl(it.epsId)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.get_play_url_error)
                }
            } else {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        }
    }
}
