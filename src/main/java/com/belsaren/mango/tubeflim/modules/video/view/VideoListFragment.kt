/*
 * Shows a paged list of videos for one channel and plays a tapped item inside its list row, using
 * one shared player instance that moves between rows. A tap asks the view model for the item's
 * details. The observer chain then requests an ad, records history, chooses a completed download
 * or a remote play source, and resolves a URL. At the end of that chain, startPlay wires the
 * player into the row. mCurPos, mLastPos and mClickPos track which row holds the player;
 * releaseVideoView and the player's idle state reset them. During playback, onProgress may open a
 * share prompt or an interval ad, and showAdProcess tells pause whether to only pause the player
 * or to release it.
 */
package com.belsaren.mango.tubeflim.modules.video.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.CallbackManager
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.yanzhenjie.permission.AndPermission
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentVideoListBinding
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel
import com.belsaren.mango.tubeflim.modules.movie.view.SharePopupWindow
import com.belsaren.mango.tubeflim.modules.video.adapter.VideoListAdapter
import com.belsaren.mango.tubeflim.modules.video.adapter.VideoViewHolder
import com.belsaren.mango.tubeflim.modules.video.viewmodel.VideoListViewModel
import com.belsaren.mango.tubeflim.modules.cast.view.ExpandedControlsActivity
import com.belsaren.mango.tubeflim.player.component.ExoControlView
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.player.util.Utils
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import com.belsaren.mango.tubeflim.utils.Utils as CommonUtils
import com.google.android.gms.cast.MediaError
import timber.log.Timber
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.exo.SubtitleInfo
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import java.util.ArrayList
import java.util.HashMap

/**
 * Key read from the host activity's intent extras in onAttach and from fragment arguments in
 * onCreate; arguments are read later, so they win when both hold a value.
 */
const val MEDIA_TYPE = "MEDIA_TYPE"
/**
 * Same two lookups as MEDIA_TYPE; a stored value that is not a ChannelInfo is ignored in both
 * places.
 */
const val CHANNEL_INFO = "CHANNEL_INFO"

/**
 * Unlike the other two keys, the argument value is only read when the intent did not already set
 * the flag to true, so either source can turn the title bar on but neither can turn it off.
 */
const val IS_SHOW_TITLE = "IS_SHOW_TITLE"

/**
 * Implements ITitleEvent and IControlViewEvent so the title and control views built in
 * initVideoView report clicks, progress and player state back to this class.
 */
class VideoListFragment : Fragment(), ITitleEvent, IControlViewEvent {
    /**
     * Main-thread handler used only to delay the first data load in onVisible.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * True until the delayed first load has run; onViewCreated sets it again so a recreated view
     * loads again.
     */
    private var isFirst = true
    /**
     * Compared against "FILM", "MV" and "VIDEO" to choose ad codes for the list, playback and
     * download.
     */
    private var mMediaType: String = "VIDEO"

    /**
     * Fragment-scoped view model holding the channel, the last tapped item and the LiveData chain
     * that runs from item details to play URL.
     */
    private val mViewModel by viewModels<VideoListViewModel>()
    /**
     * Activity-scoped and shared with the main page; it supplies the cast device and cast session
     * state.
     */
    private val mMainPagerViewModel by activityViewModels<MainPageViewModel>()

    private var mDataBinding: FragmentVideoListBinding? = null
    private var mAdapter: VideoListAdapter? = null

    private var mController: StandardVideoController? = null
    private var mErrorView: ErrorView? = null
    private var mCompleteView: CompleteView? = null
    private var mTitleView: ExoTitleView? = null
    /**
     * Set in initVideoView from the manager's shared "pip" entry; one instance is moved between
     * rows instead of one per row.
     */
    var mVideoView: ExoVideoView? = null

    private var mExoControllerView: ExoControlView? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Adapter position whose row currently holds the playing view, or -1 when none does.
     */
    private var mCurPos = -1
    /**
     * Position that was playing when the player last went idle; resume uses it to restart after a
     * share and returns early while it is -1.
     */
    private var mLastPos = -1
    /**
     * Position of the latest accepted tap; startPlay puts the player into this row once the URL
     * arrives, which can be well after the tap.
     */
    private var mClickPos = -1

    lateinit var mPIPManager: PIPManager

    private var mShareTipDialog: AlertDialog? = null
    private var mSharePopupWindow: SharePopupWindow? = null
    /**
     * Blocks a second share prompt while one is open; it is cleared when the prompt closes or its
     * share button is pressed.
     */
    private var isOpenShare = false

    private var mCallbackManager: CallbackManager? = null
    /**
     * Set by onActivityResult after the share chooser returns with code 256; resume then stores
     * the unlock flag and restarts playback.
     */
    private var isShareClick = false
    /**
     * Playback position in ms at which the share prompt last opened, so onProgress waits more than
     * a second before prompting again; reset on each new tap.
     */
    private var lastShareSharePosition = 0
    /**
     * Set when the player reports an error, so that startPlay does not skip the retry at the same
     * position.
     */
    private var urlPlayError = false

    private var isShowTitle = false
    /**
     * Stays true while playback is inside an interval-ad window, so the ad is requested once per
     * window.
     */
    private var isShowInterAd = false

    /**
     * True from the request of a playback, seek or interval ad until that ad's close callback;
     * pause only pauses the player while it is set, and onResume clears it.
     */
    private var showAdProcess = false
    /**
     * Time the player entered preparing; onPlayPlaying reports the elapsed loading time from it.
     */
    private var videoLoadingTime: Long = 0
    /**
     * Source label, "video_cloud" or "js_analyze", sent with the play success report; it is not
     * updated when a completed download is played.
     */
    private var playUrlType: String? = null

    companion object {
        @JvmStatic
        fun newInstance(mediaType: String, channelInfo: ChannelInfo): VideoListFragment {
            val fragment = VideoListFragment()
            val bundle = Bundle()
            bundle.putString(MEDIA_TYPE, mediaType)
            bundle.putSerializable(CHANNEL_INFO, channelInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as Activity).intent?.let {
            it.getStringExtra(MEDIA_TYPE)?.let { mediaType ->
                mMediaType = mediaType
            }
            it.getSerializableExtra(CHANNEL_INFO)?.let { channelInfo ->
                if (channelInfo is ChannelInfo) {
                    mViewModel.mChannelInfo = channelInfo
                }
            }
            isShowTitle = it.getBooleanExtra(IS_SHOW_TITLE, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(MEDIA_TYPE)?.let { mediaType ->
                mMediaType = mediaType
            }
            it.getSerializable(CHANNEL_INFO)?.let { channelInfo ->
                if (channelInfo is ChannelInfo) {
                    mViewModel.mChannelInfo = channelInfo
                }
            }
            if (!isShowTitle) {
                isShowTitle = it.getBoolean(IS_SHOW_TITLE, false)
            }
        }
        // PIPManager is obtained as a shared instance, so its floating window and current item
        // persist beyond this fragment.
        mPIPManager = PIPManager.getInstance()
        Timber.i("onCreate: ${mViewModel.mChannelInfo?.title}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("onCreateView: ${mViewModel.mChannelInfo?.title}")
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false)
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated: ${mViewModel.mChannelInfo?.title}")
        // Loading is lazy: this only builds views and observers, and the network request waits for
        // onVisible, called from onResume.
        isFirst = true
        initView()
        createObserver()
        initData()
    }

    private fun initView() {
        // The title bar with its back button only appears when the flag is set; otherwise the
        // layout's default visibility is kept.
        if (isShowTitle) {
            mDataBinding?.let {
                it.relativeLayout.visibility = View.VISIBLE
                it.tvTitle.text = mViewModel.mChannelInfo?.title
                it.ivBack.setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }

        // Native ad code handed to the adapter; any media type other than "FILM" and "MV" uses the
        // "VIDEO" code.
        val adCode = when(mMediaType) {
            "FILM" -> {
                "movie_native"
            }
            "MV" -> {
                "mv_native"
            }
            "VIDEO" -> {
                "video_native"
            }
            else -> {
                "video_native"
            }
        }

        mAdapter = VideoListAdapter(adCode, ArrayList())
        // Taps go through initView_item, which ignores the row already playing and any placeholder
        // rows.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            initView_item(adapter, view, position)
        }
        mDataBinding?.let {
            // Pull-to-refresh is off; the list only grows through load-more, which repeats the
            // lazyLoadData request with the first flag set to true.
            it.swipeToLoadLayout.setEnableRefresh(false)
            it.swipeToLoadLayout.setOnLoadMoreListener { mViewModel.getNewsList(true, mViewModel.mChannelInfo!!.tagId!!, 12, 1, mMediaType) }

            mLinearLayoutManager = LinearLayoutManager(requireContext())
            it.rvVideoList.layoutManager = mLinearLayoutManager
            it.rvVideoList.itemAnimator = DefaultItemAnimator()
            it.rvVideoList.adapter = mAdapter
            it.rvVideoList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {//itemView 被添加到 recyclerView 的时候回调
                }

                // When the row holding the player leaves the window, the player is released;
                // fullscreen playback is left running after its row scrolls away.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                    if (playerContainer != null) {
                        val v: View? = playerContainer.getChildAt(0)
                        if (v != null && v === mVideoView) {
                            if (!mVideoView!!.isFullScreen!!) {
                                releaseVideoView() //移除控制视图
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Handles a row tap by releasing any playing row and requesting the tapped item's details;
     * playback itself starts later from the mPlayerUrl observer.
     */
    private fun initView_item(adapter: BaseQuickAdapter<*, *>, view: View, clickPos: Int) {

        if (mCurPos == clickPos) {
            return  //响应的点击为当前播放的视频，直接return
        }
        if (mCurPos != -1) { //mCurPos不为-1，说明之前已经开始播放视频了
            releaseVideoView() //重置控制视图
        }

        // A new item starts with no share-prompt history and no pending share result.
        lastShareSharePosition = 0
        isShareClick = false
        val obj = adapter.getItem(clickPos)
        // Items that are not NewsInfo, and the itemType 888 entries inserted in createObserver,
        // cannot be played, so the tap ends here after any release above.
        if (obj !is NewsInfo || obj.itemType == 888) {
            return
        }
        // Only mClickPos is recorded here; mCurPos changes once startPlay attaches the player.
        mClickPos = clickPos
        mViewModel.mLastNewsInfo = obj
        urlPlayError = false
        mViewModel.getNewsInfo(obj.id, obj.tagId.toString(), mMediaType!!)

        // This loading dialog stays up until the mMovieNewsInfo observer closes it.
        DialogUtil.createLoadingDialog(context)
    }

    // movie play
    private fun initVideoView() {
        mPIPManager.stopFloatWindow()
        mPIPManager.reset()
        mPIPManager.setCurrentNewsInfo(mViewModel.mLastNewsInfo)
        // Casts the manager's "pip" entry to ExoVideoView; the same entry is paused and resumed by
        // the share dialog code.
        mVideoView = VideoViewManager.instance().get("pip") as ExoVideoView
        mVideoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // On idle, the player is detached from its row and the playing position moves into
            // mLastPos, which resume reads later.
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })

        mErrorView = ErrorView(requireActivity())
        mController = StandardVideoController(requireActivity())
        mController!!.addControlComponent(mErrorView)

        mCompleteView = CompleteView(requireActivity())
        mController!!.addControlComponent(mCompleteView)

        mTitleView = ExoTitleView(requireActivity())
        mTitleView!!.setTitleEvent(this)
        // The cast icon reflects the device state when the view is built; the observer in
        // createObserver keeps it updated afterwards.
        mTitleView!!.setIvChromeVisibility(mMainPagerViewModel.mChromecastDeviceIsConnect.value == true)
        mController!!.addControlComponent(mTitleView)

        mExoControllerView = ExoControlView(requireActivity())
        mExoControllerView!!.setVideoView(mVideoView)
        // Series mode and the bottom progress bar are switched off, so the empty onPlayNext and
        // onEpisodesClick handlers are never needed.
        mExoControllerView!!.setSeries(false)
        mExoControllerView!!.showBottomProgress(false)
        mExoControllerView!!.setControlViewEvent(this)
        mController!!.addControlComponent(mExoControllerView)

        mController!!.addControlComponent(GestureView(requireActivity()))
        mVideoView!!.setVideoController(mController)
    }

    /**
     * Connects the view model's LiveData chain; every observer uses viewLifecycleOwner, so it
     * stops with the view.
     */
    private fun createObserver() {
        // Each emission is appended, so the first page and every load-more page add to the same
        // adapter list.
        mViewModel.mNewsList.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(context)
            if (it.isNotEmpty()) {
                // With a channel, an itemType 888 entry is inserted before every showAdInterval-th
                // item, and each real item gets itemType 104 and the channel's subShowType.
                if (mViewModel.mChannelInfo != null) {
                    val channelTempList: MutableList<NewsInfo> = ArrayList()
                    val size: Int = it.size
                    // The range includes size, so one more 888 entry follows the last item when
                    // size is a multiple of the interval. For example, 6 items with interval 3
                    // give items 0–2, entry, items 3–5, entry. An interval of 0 or less inserts
                    // none.
                    for (i in 0..size) {
                        if (i > 0 && mViewModel.mChannelInfo!!.showAdInterval > 0 && i % mViewModel.mChannelInfo!!.showAdInterval == 0) {
                            val adTempNewsInfo = NewsInfo()
                            adTempNewsInfo.itemType = 888
                            channelTempList.add(adTempNewsInfo)
                        }
                        if (i < it.size) {
                            val newsInfo = it[i]
                            newsInfo.itemType = 104
                            newsInfo.showType = mViewModel.mChannelInfo!!.subShowType
                            channelTempList.add(newsInfo)
                        }
                    }
                    mAdapter?.addData(channelTempList)
                } else {
                    mAdapter?.addData(it)
                    val data = mAdapter?.data
                    var traingShow = false
                    if (mAdapter != null && data != null && data.size == 0) {
                        traingShow = true
                    }
                    if (traingShow && mAdapter != null) {
                        val emptyView: View =
                            View.inflate(requireActivity(), R.layout.empty_activity_one, null)
                        mAdapter!!.setEmptyView(emptyView)
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
                mAdapter?.loadMoreComplete()
            }
            // Runs even for an empty result, so the load-more spinner always stops.
            mDataBinding?.let { dataBinding ->
                dataBinding.swipeToLoadLayout.finishLoadMore()
            }
        }
        // Fires after getNewsInfo for a tapped item; an item without an id ends with an error
        // toast.
        mViewModel.mMovieNewsInfo.observe(viewLifecycleOwner) {
            Timber.i("newsInfo: $it")
            DialogUtil.closeLoadingDialog(context)
            if (!it.id.isNullOrEmpty()) {
                // "MV" items use their own playback ad code; every other media type uses
                // "video_play".
                val adCode = if (mMediaType == "MV") {
                    "mv_play"
                } else {
                    "video_play"
                }

                DataReportUtils.postReport("PLAY_AD_LOAD", it.newsType, it.id, it.tagId, 0, null)

                var startTime = System.currentTimeMillis()
                showAdProcess = true
                // The ad request is issued before the history and source steps below. Its close
                // callback reports the outcome with the elapsed ms, clears showAdProcess and calls
                // setPlayerUrl with true and an empty string, whose effect is decided in the view
                // model.
                AdsManager.LoadAndShowAd(context, adCode, object : AdListener.CallBack() {
                    override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, message: String?) {
                        if (isShow) {
                            DataReportUtils.postReport("PLAY_AD_SHOW_SUCCESS", it.newsType, it.id, it.tagId, System.currentTimeMillis() - startTime, null)
                        } else {
                            DataReportUtils.postReport("PLAY_AD_SHOW_FAIL", it.newsType, it.id, it.tagId, System.currentTimeMillis() - startTime, null)
                        }
                        showAdProcess = false
                        mViewModel.setPlayerUrl(true, "")
                    }
                })

                // The watch-history report carries newsId, ssId, epid and tagId, all as strings.
                val hashMap = HashMap<String, String>()
                hashMap["newsId"] = it.id
                hashMap["ssId"] = it.ssId
                hashMap["epid"] = it.epid
                hashMap["tagId"] = it.tagId.toString()
                DataReportUtils.postReport("WATCH_HISTORY", it.newsType, hashMap)

                DbUtils.addHistoryNews(it)

                // A completed download for this item is played from its local file path, which
                // skips the remote source lookup; otherwise the whole play list goes to
                // postNewsPlaySource.
                val videoTaskItem: VideoTaskItem? = VideoDownloadManager.getInstance().getTaskItem(CommonUtils.getDownloadUrlWithNewsInfo(it))
                if (videoTaskItem != null && videoTaskItem.isCompleted) {
                    Timber.i("set download url")
                    mViewModel.setPlayerUrl(false, videoTaskItem.filePath)
                } else {
                    if (it.playList.isNotEmpty()) {
                        mViewModel.postNewsPlaySource(it.playList)
                    } else {
                        ToastUtils.showShort(R.string.get_play_url_error)
                    }
                }
            } else {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        }
        // A URL-type source is played as given. An analyze-type source goes to
        // getPlayerUrlFromSourceUrl, with a loading dialog shown meanwhile. Other types do
        // nothing, and a null source shows an error toast.
        mViewModel.mNewsPlaySource.observe(viewLifecycleOwner) { newsPlaySource ->
            Timber.i("newsPlaySource: $newsPlaySource")
            newsPlaySource?.let {
                if (it.type == NewsInfo.PLAY_SOURCE_TYPE_URL) {
                    playUrlType = "video_cloud"
                    mViewModel.setPlayerUrl(false, newsPlaySource.url)
                } else if (it.type == NewsInfo.PLAY_SOURCE_TYPE_ANALYZE) {
                    playUrlType = "js_analyze"
                    DialogUtil.createLoadingDialog(context)
                    mViewModel.getPlayerUrlFromSourceUrl(requireContext(), it.url)
                }
            } ?: ToastUtils.showShort(R.string.get_play_url_error)
        }
        // The value "error" asks getOtherPlayerUrl for another URL instead of playing. Any other
        // non-empty value is stored as sourcePlayUrl, which onCastClick needs, and played in the
        // tapped row. Empty or null values are ignored.
        mViewModel.mPlayerUrl.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(context)
            Timber.i("playUrl: ${CommonUtils.decryptString(it)}")
            if ("error" == it) {
                mViewModel.getOtherPlayerUrl()
            } else if (!it.isNullOrEmpty()) {
                mViewModel.mLastNewsInfo?.sourcePlayUrl = it
                startPlay(it, mClickPos)
            }
        }

        mMainPagerViewModel.mChromecastDeviceIsConnect.observe(viewLifecycleOwner) {
            if (it == true) {
                mTitleView?.setIvChromeVisibility(true)
            } else {
                mTitleView?.setIvChromeVisibility(false)
            }
        }

        // A new cast session routes to billing when both the pay and ad switches are on; otherwise
        // it loads the current play URL on the receiver. The whole block is wrapped, so any
        // exception is printed instead of thrown.
        mMainPagerViewModel.mCastSessionLiveData.observe(viewLifecycleOwner) { currentSession ->
            try {
                if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                    val arg = Bundle()
                    arg.putBoolean("showBack", true)
                    nav().navigate(R.id.action_nav_film_detail_to_billing_graph, arg)
                } else {
                    // Casting needs a resolved play URL; until one exists, the user is asked to
                    // wait.
                    if (mViewModel.mPlayerUrl.value.isNullOrEmpty()) {
                        ToastUtils.showLong(R.string.please_wait)
                    } else {
                        val remoteMediaClient = currentSession!!.remoteMediaClient
                        remoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
                            // The first status update opens the expanded controls screen. The
                            // callback then unregisters itself so later updates do not open it
                            // again, and the local floating player is reset.
                            override fun onStatusUpdated() {
                                super.onStatusUpdated()
                                Timber.e("RemoteMediaClient onStatusUpdated")

                                val intent = Intent(requireActivity(), ExpandedControlsActivity::class.java)
                                startActivity(intent)
                                currentSession.remoteMediaClient?.unregisterCallback(this)
                                if (mPIPManager != null) {
                                    mPIPManager.reset()
                                }

                                DataReportUtils.postReport("CAST_CHROMECAST_SUCCESS", "FILM", "", 0, 0, null)
                            }

                            override fun onAdBreakStatusUpdated() {
                                super.onAdBreakStatusUpdated()
                                Timber.e("RemoteMediaClient onAdBreakStatusUpdated")
                            }

                            override fun onMediaError(p0: MediaError) {
                                super.onMediaError(p0)
                                Timber.e("RemoteMediaClient onMediaError")

                                DataReportUtils.postReport("CAST_CHROMECAST_FAIL", "FILM", "", 0, 0, null)
                            }

                            override fun onMetadataUpdated() {
                                super.onMetadataUpdated()
                                Timber.e("RemoteMediaClient onMetadataUpdated")
                            }

                            override fun onPreloadStatusUpdated() {
                                super.onPreloadStatusUpdated()
                                Timber.e("RemoteMediaClient onPreloadStatusUpdated")
                            }

                            override fun onQueueStatusUpdated() {
                                super.onQueueStatusUpdated()
                                Timber.e("RemoteMediaClient onQueueStatusUpdated")
                            }

                            override fun onSendingRemoteMediaRequest() {
                                super.onSendingRemoteMediaRequest()
                                Timber.e("RemoteMediaClient onSendingRemoteMediaRequest")
                            }
                        })
                        // Loads from the start with autoplay; buildMediaInfo returns null when no
                        // item has been tapped.
                        val remoteMediaClient1 = currentSession!!.remoteMediaClient
                        remoteMediaClient1?.load(
                            MediaLoadRequestData.Builder()
                                .setMediaInfo(buildMediaInfo())
                                .setAutoplay(true)
                                .setCurrentTime(0)
                                .build()
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the cast payload from the last tapped item and the current play URL, passing both the
     * URL and the thumbnail through CommonUtils.decryptString.
     */
    private fun buildMediaInfo(): MediaInfo? {

        // Without a tapped item there is nothing to cast.
        if (mViewModel.mLastNewsInfo == null) {
            return null
        }

        val mMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        // Title and content are asserted non-null; a null value throws, and the session observer's
        // catch absorbs it.
        mMetadata.putString(
            MediaMetadata.KEY_TITLE,
            mViewModel.mLastNewsInfo?.title!!
        )

        mMetadata.putString(
            MediaMetadata.KEY_SUBTITLE,
            mViewModel.mLastNewsInfo?.content!!
        )

        mMetadata.addImage(
            WebImage(
                Uri.parse(
                    CommonUtils.decryptString(mViewModel.mLastNewsInfo?.thumbnailUrl)
                )
            )
        )

        val mSubtitleList = ArrayList<MediaTrack>()

        if (mViewModel.mLastNewsInfo?.tracks != null && mViewModel.mLastNewsInfo?.tracks?.isNotEmpty() == true ) {
            // Track ids start at 1 and follow list order, so the first subtitle gets id 1 and the
            // third gets id 3.
            mViewModel.mLastNewsInfo?.tracks?.forEachIndexed { index, videoSubtitle ->
                val subtitle: MediaTrack = MediaTrack.Builder(
                    (index + 1).toLong(),
                    MediaTrack.TYPE_TEXT
                )
                    .setName(videoSubtitle.label)
                    .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                    .setContentId(CommonUtils.decryptString(videoSubtitle.url))
                    .setLanguage(videoSubtitle.language)
                    .build()

                mSubtitleList.add(subtitle)
            }
        }

        val textTrackStyle = TextTrackStyle()
        textTrackStyle.backgroundColor = Color.parseColor("#101d1d1d")

        // The stream is sent as buffered HLS (application/x-mpegurl) together with the subtitle
        // tracks and text style built above.
        return MediaInfo.Builder(CommonUtils.decryptString(mViewModel.mPlayerUrl.value))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegurl")
            .setMetadata(mMetadata)
            .setMediaTracks(mSubtitleList)
            .setTextTrackStyle(textTrackStyle)
            .build()
    }

    /**
     * Shows a loading dialog and requests the first page; the mNewsList observer closes the
     * dialog.
     */
    private fun lazyLoadData() {
        DialogUtil.createLoadingDialog(context)
        Timber.i("lazyLoadData: ${mViewModel.mChannelInfo?.title} viewmodel: $mViewModel")
        mViewModel.getNewsList(false, mViewModel.mChannelInfo!!.tagId!!, 12, 1, mMediaType!!)
    }

    /**
     * Rebuilds the controller first, then returns early when the same row is already playing
     * without a prior error. Otherwise it sets the URL, headers and progress store, and moves the
     * player into the tapped row.
     */
    private fun startPlay(playUrl: String, position: Int) {
        initVideoView()
        if (mCurPos == position && !urlPlayError) {
            return
        }

        Timber.i("start play position: $position curPos: $mCurPos url: ${CommonUtils.decryptString(playUrl)}")
        urlPlayError = false
        // An error retry at the same position reaches this point with mCurPos set, so the old
        // player state is released before reuse.
        if (mCurPos != -1) {
            releaseVideoView()
        }

        // The download button shows only when the item has a non-empty download list.
        if (mViewModel.mLastNewsInfo?.downloadList.isNullOrEmpty()) {
            mTitleView?.setIvDownloadVisibility(false)
        } else {
            mTitleView?.setIvDownloadVisibility(true)
        }

        mTitleView?.setTitle(mViewModel.mLastNewsInfo?.title)

        // On a player error, urlPlayError is set and another URL is requested; the result arrives
        // through the mPlayerUrl observer and starts playback again.
        mVideoView!!.setPlayerError {
            startPlayError()
        }

        // Each seek triggers the seek ad; the ad's close callback resumes the player.
        mVideoView!!.setSeek {
            startPlaySeek(mVideoView!!)
        }

        mVideoView!!.setVideoKey(CommonUtils.decryptString(mViewModel.mLastNewsInfo?.videoKey))

        // Every request sends the app's User-Agent, and the URL is passed through
        // CommonUtils.decryptString before use.
        val headers: MutableMap<String, String?> = java.util.HashMap()
        val userAgent = AppConfig.getUserAgent(mVideoView!!.context)
        headers["User-Agent"] = userAgent

        mVideoView!!.setUrl(CommonUtils.decryptString(playUrl), headers)

        // 显示缓存之前的位置
        mVideoView!!.setProgressManager(object : ProgressManager() {
            override fun saveProgress(url: String?, progress: Long) {
                DbUtils.saveProgress(mViewModel.mLastNewsInfo, null, progress)
            }

            override fun getSavedProgress(url: String?): Long {
                return DbUtils.getProgress(mViewModel.mLastNewsInfo, null).progress
            }
        })
        // If the tapped row is not laid out, for example because it scrolled away while the URL
        // loaded, the method returns before attaching or starting, and mCurPos stays unchanged.
        var itemView: View? = null
        if (mLinearLayoutManager != null) {
            itemView = mLinearLayoutManager!!.findViewByPosition(mClickPos)
        }
        if (itemView == null) {
            return
        }
        // The row's tag must hold its VideoViewHolder; the holder's prepare view is added to the
        // controller before the player goes into the row container.
        val viewHolder = itemView.tag as VideoViewHolder
        mController!!.addControlComponent(viewHolder.mPrepareView, true)
        Utils.removeViewFormParent(mVideoView)
        viewHolder.mPlayerContainer.addView(mVideoView, 0)
        //将此播放器添加到缓存
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView!!.start()

        // Only at this point does the row count as playing.
        mCurPos = mClickPos
    }

    /**
     * Returns the view model's answer to the player's error callback.
     */
    private fun startPlayError(): Boolean {
        urlPlayError = true
        return mViewModel.getOtherPlayerUrl()
    }

    /**
     * Reports the ad load, requests the "movie_seek" ad on the player's context and, on close,
     * resumes the player and reports success or failure with the elapsed ms.
     */
    private fun startPlaySeek(thisApply: ExoVideoView) {
        DataReportUtils.postReport("FAST_FORWARD_AD_LOAD", mViewModel.mLastNewsInfo?.newsType, mViewModel.mLastNewsInfo?.id, mViewModel.mLastNewsInfo?.tagId, 0, null)

        var startTime = System.currentTimeMillis()
        showAdProcess = true
        AdsManager.LoadAndShowAd(thisApply.context, "movie_seek", object: AdListener.CallBack() {
            override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, message: String?) {
                super.onAdClose(ad, isShow, message)
                showAdProcess = false
                mVideoView?.resume()
                mViewModel.mLastNewsInfo?.let {
                    if (isShow) {
                        DataReportUtils.postReport("FAST_FORWARD_AD_SHOW_SUCCESS", it.newsType, it.id, it.tagId, System.currentTimeMillis() - startTime, null)
                    } else {
                        DataReportUtils.postReport("FAST_FORWARD_AD_SHOW_FAIL", it.newsType, it.id, it.tagId, System.currentTimeMillis() - startTime, null)
                    }
                }
            }
        })
    }

    /**
     * resume may restart playback after a share and onVisible may schedule the first load;
     * showAdProcess is cleared in every case.
     */
    override fun onResume() {
        super.onResume()
        resume()
        onVisible()
        showAdProcess = false
    }

    /**
     * The first load is posted 300 ms later, and only when the lifecycle state is STARTED at this
     * call and isFirst is set; the posted runnable clears isFirst.
     */
    private fun onVisible() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) { // 懒加载核心代码
            mHandler.postDelayed(Runnable {
                lazyLoadData()
                isFirst = false
            }, 300)
        }
    }

    /**
     * Also closes any pending load-more state so the spinner does not stay on.
     */
    override fun onPause() {
        super.onPause()
        pause()

        mAdapter?.loadMoreComplete()
        mDataBinding?.let { dataBinding ->
            dataBinding.swipeToLoadLayout.finishLoadMore()
        }
    }

    /**
     * 256 is the request code onShareClick uses for the share chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 256) {
            isShareClick = true
        }
    }

    /**
     * Drops the binding and the adapter; the player and controller fields are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("onDestroyView")
        mDataBinding?.unbind()
        mDataBinding = null
        mAdapter = null
    }

    /**
     * There are three cases. During an ad the player is only paused. With the floating window
     * running nothing happens, so playback continues there. Otherwise the player is released and
     * mCurPos reset.
     */
    protected fun pause() {
        if (showAdProcess) {
            mVideoView?.pause()
        } else {
            if (PIPManager.getInstance().isStartFloatWindow()) {

            } else {
                releaseVideoView()
            }
        }
    }

    /**
     * Acts only after a share has returned. It stores a flag under "UserLockMovie" plus the item
     * id, which stops onProgress from prompting again for that item, closes the prompt and
     * restarts the current play URL at mLastPos.
     */
    protected fun resume() {
        if (mLastPos == -1) {
            return
        }

        if (isShareClick) {
            if (mViewModel.mLastNewsInfo != null) {
                MMKVUtils.save("UserLockMovie" + mViewModel.mLastNewsInfo!!.id, true)
            }
            if (mShareTipDialog != null) {
                mShareTipDialog!!.dismiss()
            }
            if (!mViewModel.mPlayerUrl.value.isNullOrEmpty()) {
                startPlay(mViewModel.mPlayerUrl.value!!, mLastPos)
            }
        }
    }

    /**
     * Besides releasing the player, leaves fullscreen, forces the activity back to portrait and
     * marks no row as playing.
     */
    private fun releaseVideoView() {
        mVideoView?.release()
        if (mVideoView?.isFullScreen == true) {
            mVideoView?.stopFullScreen()
        }
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    private fun initData() {}

    /**
     * Receives playback progress in ms. Once position passes shareTime seconds, and more than 1000
     * ms after the last prompt, an item not yet unlocked opens the share prompt, and the interval
     * check is skipped for that call. For example, shareTime 30 prompts at the first tick after
     * 30000 ms.
     */
    override fun onProgress(duration: Int, position: Int) {
        val newsInfo = mViewModel.mLastNewsInfo ?: return

        if (newsInfo.shareTime > 0 && position > newsInfo.shareTime * 1000 && position - lastShareSharePosition > 1000) {
            if (!MMKVUtils.getBoolean("UserLockMovie" + newsInfo.id, false)) {
                lastShareSharePosition = position

                openShareDialog(newsInfo)
                return
            }
        }

        // The window is the last 19 seconds of each playIntervalTime period after the first
        // minute. With 300, position 590000 ms gives 590 s and a remainder of 290, inside 281–299,
        // so one ad is requested; at 600 s the remainder is 0, the window ends and the latch
        // resets.
        if (newsInfo.playIntervalTime > 0) {
            val positionTime: Int = position / 1000
            val interTime = positionTime % newsInfo.playIntervalTime
            if (positionTime > 60 && interTime < newsInfo.playIntervalTime && interTime > newsInfo.playIntervalTime - 20) {
                if (!isShowInterAd) {
                    DataReportUtils.postReport("TIME_INTERVAL_AD_LOAD", newsInfo.newsType, newsInfo.id, newsInfo.tagId, 0, null)

                    val adLoadingStartTime = System.currentTimeMillis()
                    showAdProcess = true
                    AdsManager.LoadAndShowAd(context, "movie_interval", object : AdListener.CallBack() {
                        override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, message: String?) {
                            super.onAdClose(ad, isShow, message)
                            showAdProcess = false
                            mVideoView?.resume()
                            if (isShow) {
                                DataReportUtils.postReport("TIME_INTERVAL_AD_SHOW_SUCCESS", newsInfo.newsType, newsInfo.id, newsInfo.tagId, System.currentTimeMillis() - adLoadingStartTime, null)
                            } else {
                                DataReportUtils.postReport("TIME_INTERVAL_AD_SHOW_FAIL", newsInfo.newsType, newsInfo.id, newsInfo.tagId, System.currentTimeMillis() - adLoadingStartTime, null)
                            }
                        }
                    })
                }
                // Any tick outside the window clears the latch, so the next period can request an
                // ad again.
                isShowInterAd = true
            } else {
                isShowInterAd = false
            }
        }
    }

    /**
     * Needs the overlay permission; a denial does nothing.
     */
    override fun onPipClick() {
        AndPermission.with(this)
            .overlay()
            .onGranted {
                onPipGranted()
            }
            .onDenied {
            }
            .start()
    }

    /**
     * Moves playback to the floating window, resumes it there and sets the in-list controller to
     * the idle state.
     */
    private fun onPipGranted() {
        mPIPManager.startFloatWindow()
        mPIPManager.resume()
        mController?.setPlayState(VideoView.STATE_IDLE)
    }

    override fun onPlayNext() {
    }

    override fun onEpisodesClick(episodesInfo: NewsInfo.EpisodesInfo?, position: Int) {
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    /**
     * Marks the start of loading; onPlayPlaying reports the elapsed time together with
     * playUrlType.
     */
    override fun onPlayPreparing() {
        videoLoadingTime = System.currentTimeMillis()
        mViewModel.mLastNewsInfo?.let {
            DataReportUtils.postReport("PLAY_LOADING", it.newsType, it.id, it.tagId, 0, null)
        }
    }

    override fun onPlayPlaying() {
        mViewModel.mLastNewsInfo?.let {
            DataReportUtils.postReport("PLAY_SUCCESS", it.newsType, it.id, it.tagId, System.currentTimeMillis() - videoLoadingTime, null, "", playUrlType)
        }
    }

    /**
     * With both the pay and ad switches on, the user is sent to billing. Otherwise an ad chosen by
     * media type is requested, and when it closes, shown or not, the item is saved to downloads
     * and a download task starts.
     */
    override fun onDownloadClick() {
        if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
            try {
                val arg = Bundle()
                arg.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_main_page_to_billing_graph, arg)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val adCode = if (mMediaType == "MV") {
                "mv_down"
            } else if (mMediaType == "VIDEO") {
                "video_down"
            } else {
                "movie_down"
            }
            AdsManager.LoadAndShowAd(context, adCode, object : AdListener.CallBack() {
                override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, message: String?) {
                    super.onAdClose(ad, isShow, message)
                    mViewModel.mLastNewsInfo?.let {
                        DbUtils.addDownloadNews(it)
                        val item = VideoTaskItem(CommonUtils.getDownloadUrlWithNewsInfo(it))
                        VideoDownloadManager.getInstance().startDownload(item)
                        ToastUtils.showLong(R.string.start_download)
                    }
                }
            })

            // Reported only for items not yet in the download list; the check runs right after the
            // ad request is made.
            if (!DbUtils.isInDownloadNews(mViewModel.mLastNewsInfo)) {
                DataReportUtils.postReport("DOWNLOAD", mViewModel.mLastNewsInfo?.newsType, mViewModel.mLastNewsInfo?.id, mViewModel.mLastNewsInfo?.tagId, 0, null)
            }
        }
    }

    /**
     * Same billing gate as downloads. Otherwise casting requires a resolved sourcePlayUrl; the
     * current subtitle choice goes to the cast screen, and the floating player is reset.
     */
    override fun onCastClick() {
        try {
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                val arg = Bundle()
                arg.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_main_page_to_billing_graph, arg)
            } else {
                mViewModel.mLastNewsInfo?.let {
                    if (!it.sourcePlayUrl.isNullOrEmpty()) {
                        val subtitleInfo: SubtitleInfo? = mVideoView?.getCurrentSubtitleInfo()
                        nav().navigate(MainPageFragmentDirections.actionNavMainPageToNavMovieConnectCast(mViewModel.mLastNewsInfo!!, subtitleInfo))

                        mPIPManager.reset()

                        DataReportUtils.postReport("CLICK_CAST", mViewModel.mLastNewsInfo?.newsType, mViewModel.mLastNewsInfo?.id, mViewModel.mLastNewsInfo?.tagId, 0, null)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onActorFilmClick(filmInfo: NewsInfo?) {}

    /**
     * Toggles the stored favorite, reports which way it went, then refreshes the icon from the
     * stored state.
     */
    override fun onFavoriteClick() {
        mViewModel.mLastNewsInfo?.let {
            if (DataSource.isFavorite(it)) {
                DbUtils.removeFavoriteNews(it)
                ToastUtils.showShort(R.string.remove_favorite)
                DataReportUtils.postReport("CLICK_COLLECT", it.newsType, it.id, it.tagId, 0, "remove")
            } else {
                DbUtils.addFavoriteNews(it)
                ToastUtils.showShort(R.string.add_favorite)
                DataReportUtils.postReport("CLICK_COLLECT", it.newsType, it.id, it.tagId, 0, "collect")
            }
            mTitleView?.setFavoriteIcon(DataSource.isFavorite(it))
        }

    }

    /**
     * Needs both share text and URL. The chooser uses request code 256, which onActivityResult
     * turns into isShareClick.
     */
    override fun onShareClick() {
        mViewModel.mLastNewsInfo?.let {
            if (!it.shareDesc.isNullOrEmpty()
                && !it.shareUrl.isNullOrEmpty()
            ) {
                if (!requireActivity().isFinishing) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    val shareDesc = it.shareDesc
                    val shareUrl = it.shareUrl
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareDesc + "\n" + shareUrl)
                    requireActivity().startActivityForResult(shareIntent, 256)
                }

                DataReportUtils.postReport("CLICK_SHARE", it.newsType, it.id, it.tagId, 0, "")
            }
        }
    }

    /**
     * Only reports the click; the cast itself runs through the session observer.
     */
    override fun onChromecastClick() {
        DataReportUtils.postReport("CLICK_CHROMECAST", "FILM", mViewModel.mLastNewsInfo?.id, mViewModel.mLastNewsInfo?.tagId, 0, null)
    }

    /**
     * Skips when a share popup or prompt is already showing, when the share URL or text is empty,
     * or while isOpenShare is set. An empty shareTips falls back to share_content formatted with
     * the title. It also pauses the "pip" player and sizes the window.
     */
    private fun openShareDialog(newsInfo: NewsInfo) {

        if (mSharePopupWindow != null && mSharePopupWindow!!.isShowing()) {
            return
        }

        if (mShareTipDialog != null && mShareTipDialog!!.isShowing()) {
            return
        }

        if (TextUtils.isEmpty(newsInfo.shareUrl)) {
            return
        }

        if (TextUtils.isEmpty(newsInfo.shareDesc)) {
            return
        }

        if (isOpenShare) {
            return
        }

        isOpenShare = true
        var shareTip = newsInfo.shareTips
        if (TextUtils.isEmpty(newsInfo.shareTips)) {
            shareTip = java.lang.String.format(getString(R.string.share_content), newsInfo.title)
        }

        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.NoBackGroundDialog
        )
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_share, null)

        val tvShareTip = dialogView.findViewById<TextView>(R.id.tv_share_tip)
        tvShareTip.setText(shareTip)

        val cvShare = dialogView.findViewById<CardView>(R.id.cv_share_btn)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        builder.setView(dialogView)
        builder.setCancelable(true)

        mShareTipDialog = builder.create()
        mShareTipDialog?.show()

        DataReportUtils.postReport("PLAY_VIDEO_OPEN_SHARE_DIALOG_COUNT", "", "", 0, 0, "")

        cvShare.setOnClickListener {
            openShareDialogFragment(newsInfo)
        }

        ivClose.setOnClickListener {
            closeShareDialog()
        }

        VideoViewManager.instance().get("pip").pause()

        mShareTipDialog!!.window!!.let { window ->
            val dm: Display = requireActivity().windowManager.defaultDisplay
            val layoutParams = window.attributes
            // Landscape width uses the display height; portrait uses 80 percent of the display
            // width, so 1080 px gives 864 px.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = dm.height
            } else {
                layoutParams.width = (dm.width * 0.8).toInt()
            }
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    /**
     * Closes the prompt and creates the share popup with a CallbackManager made once and reused;
     * dismissing the popup resumes the "pip" player.
     */
    private fun openShareDialogFragment(newsInfo: NewsInfo) {

        isOpenShare = false
        if (mShareTipDialog != null) {
            mShareTipDialog!!.dismiss()
        }
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create()
        }
        mSharePopupWindow = SharePopupWindow(this, mCallbackManager, newsInfo.shareDesc, newsInfo.shareUrl)
        mSharePopupWindow!!.setOnDismissListener {
            VideoViewManager.instance().get("pip").resume()
        }

        DataReportUtils.postReport("PLAY_VIDEO_SHARE_CLICK_COUNT", "", "", 0, 0, "")

        DataReportUtils.postReport("CLICK_SHARE", newsInfo.newsType, newsInfo.id, newsInfo.tagId, 0, "dialog")
    }

    /**
     * Mirrors openShareDialog: dismisses the prompt, allows a new one and resumes the paused "pip"
     * player.
     */
    private fun closeShareDialog() {
        if (mShareTipDialog != null) {
            mShareTipDialog!!.dismiss()
        }

        isOpenShare = false
        VideoViewManager.instance().get("pip").resume()
    }
}
