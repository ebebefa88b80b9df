/*
 * Plays a downloaded video full screen from its local file and lets the viewer cast, share or
 * favorite it, with ads during playback. onCreate builds the ExoVideoView, and initView reads the
 * NewsInfo extra and wires a StandardVideoController with subtitle, title, control, gesture and
 * optional banner components. It then starts playback from the download task's file path, with
 * progress stored per episode. The title and control views call back into this activity through
 * ITitleEvent and IControlViewEvent. Casting runs through CastViewModel: onCastClick asks for a
 * play source, one observer resolves it to a URL, and a second opens CastActivity and closes this
 * screen.
 */
package com.belsaren.mango.tubeflim.modules.download.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.jeffmony.downloader.VideoDownloadManager
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.datasource.DataSource
import com.belsaren.mango.tubeflim.modules.cast.view.CastActivity
import com.belsaren.mango.tubeflim.modules.cast.viewmodel.CastViewModel
import com.belsaren.mango.tubeflim.player.component.ExoControlView
import com.belsaren.mango.tubeflim.player.component.ExoSubtitleView
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.FloatBannerAdView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.DbUtils
import com.belsaren.mango.tubeflim.utils.Utils
import gdut.bsx.share2.Share2
import timber.log.Timber
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videoplayer.exo.SubtitleInfo
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * Intent extra key under which callers pass the Serializable NewsInfo to play; any other value, or
 * none, makes initView show an error toast and finish.
 */
const val NEWS_INFO = "NEWS_INFO"

class FullScreenActivity : AppCompatActivity(), ITitleEvent, IControlViewEvent {

    private var mVideoView: ExoVideoView? = null
    private var mController: StandardVideoController? = null
    /**
     * Set only by initView from the intent extra, and read by nearly every callback; it stays
     * uninitialized when the extra is missing.
     */
    private lateinit var mNewsInfo: NewsInfo
    private var mExoTitleView: ExoTitleView? = null
    private var mExoControlView: ExoControlView? = null
    private val mViewModel: CastViewModel by viewModels()
    /**
     * True while playback is inside the current pre-interval ad window, so onProgress requests at
     * most one interval ad per window; it is reset once the position leaves that window.
     */
    private var isShowInterAd = false
    private var showAdProcess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVideoView = ExoVideoView(this)
        // Applied before the video view becomes the content view.
        adaptCutoutAboveAndroidP()
        setContentView(mVideoView)
        // initView needs mVideoView to exist already; createObserver only registers observers, so
        // it still runs when initView finished early.
        initView()
        createObserver()
    }

    private fun initView() {
        // Anything other than a NewsInfo, including a missing extra, ends the screen before any
        // player setup.
        val obj = intent.getSerializableExtra(NEWS_INFO)
        if (obj is NewsInfo) {
            mNewsInfo = obj
        } else {
            ToastUtils.showShort(R.string.dkplayer_error_message)
            finish()
            return
        }
        mVideoView?.let {
            // Looks up the download task by the URL derived from this NewsInfo; its filePath is
            // what gets played below.
            val taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(mNewsInfo))
            it.startFullScreen()
            mController = StandardVideoController(this)
            mController?.addControlComponent(ExoSubtitleView(this).apply { setVideoView(mVideoView) })
            mController?.addControlComponent(CompleteView(this))
            mController?.addControlComponent(ErrorView(this))
            mController?.addControlComponent(PrepareView(this))
            mExoTitleView = ExoTitleView(this)
            mExoTitleView?.setTitle(getTitle(mNewsInfo))
            // The download icon is hidden here, and onDownloadClick does nothing.
            mExoTitleView?.setIvDownloadVisibility(false)
            // Share is offered only when both shareDesc and shareUrl are set, the same check
            // onShareClick makes before sharing.
            if (TextUtils.isEmpty(mNewsInfo.shareDesc) || TextUtils.isEmpty(mNewsInfo.shareUrl)) {
                mExoTitleView?.setIvShareVisibility(false)
            } else {
                mExoTitleView?.setIvShareVisibility(true)
            }
            mExoTitleView?.setTitleEvent(this)
            // Icon state comes from DataSource; onFavoriteClick refreshes it the same way after
            // toggling.
            mExoTitleView?.setFavoriteIcon(DataSource.isFavorite(mNewsInfo))
            mExoTitleView?.findViewById<ImageView>(R.id.back)?.setOnClickListener {
                finish()
            }
            mController?.addControlComponent(mExoTitleView)
            // The floating banner component is added only when AppConfig's ad switch is on.
            if (AppConfig.getAdSwitch()) {
                val floatBannerView = FloatBannerAdView(this)
                floatBannerView.setNewsInfo(mNewsInfo)
                mController?.addControlComponent(floatBannerView)
            }
            mExoControlView = ExoControlView(this)
            mExoControlView?.setVideoView(mVideoView)
            mExoControlView?.setSeries(false)
            mExoControlView?.showBottomProgress(false)
            mExoControlView?.setControlViewEvent(this)
            if (mNewsInfo.tvList.isNotEmpty()) {
                mExoControlView?.setEpisodesList(mNewsInfo.tvList)
            }
            mController?.addControlComponent(mExoControlView)
            mController?.addControlComponent(GestureView(this))
            mVideoView?.setVideoController(mController)
            // Each track becomes a SubtitleInfo whose URL is passed through Utils.decryptString;
            // an empty tracks list gives an empty subtitle list.
            val srts: ArrayList<SubtitleInfo> = ArrayList()
            if (mNewsInfo.tracks.isNotEmpty()) {
                for (track in mNewsInfo.tracks) {
                    val srt = SubtitleInfo()
                    srt.label = track.label
                    srt.url = Utils.decryptString(track.url)
                    srt.language = track.language
                    srts.add(srt)
                }
            }
            // The list is applied together with the subtitle language stored in AppConfig.
            it.setSubtitleInfoList(srts, AppConfig.getSubtitleLanguage())
            it.setPlayerError {
                false
            }
            // Every seek reports FAST_FORWARD_AD_LOAD and requests a movie_seek ad; the close
            // callback is empty, so nothing here pauses or resumes playback around the ad.
            it.setSeek {
                val newsType = mNewsInfo.newsType
                val newsId = mNewsInfo.id
                DataReportUtils.postReport(
                    "FAST_FORWARD_AD_LOAD",
                    newsType,
                    newsId,
                    mNewsInfo.tagId,
                    0,
                    null
                )
                AdsManager.LoadAndShowAd(
                    applicationContext,
                    "movie_seek",
                    object : AdListener.CallBack() {
                        override fun onAdClose(ad: BaseAd<*>?, isShow: Boolean, tag: String?) {
                        }
                    })
            }
            it.setUrl(taskItem.filePath)
            // Progress is keyed by the NewsInfo and its epid, not by the url argument, so the
            // resume position follows the episode rather than the file path.
            it.setProgressManager(object : ProgressManager() {
                override fun saveProgress(url: String?, progress: Long) {
                    DbUtils.saveProgress(mNewsInfo, mNewsInfo.epid, progress)
                }

                override fun getSavedProgress(url: String?): Long {
                    return DbUtils.getProgress(mNewsInfo, mNewsInfo.epid).progress
                }
            })
            it.start()
        }
    }

    /**
     * This observer receives the play source that getNewsInfo produces after onCastClick. It opens
     * a loading dialog and picks how to resolve a URL from the source type, and the mPlayerUrl
     * observer below closes that dialog.
     */
    private fun createObserver() {

        mViewModel.mNewsPlaySource.observe(this, Observer { newsPlaySource ->
            Timber.i("newsPlaySource: $newsPlaySource")
            if (newsPlaySource != null) {
                DialogUtil.createLoadingDialog(this)
                when (newsPlaySource.type) {
                    NewsInfo.PLAY_SOURCE_TYPE_URL -> {
                        mViewModel.setPlayerUrl(true, newsPlaySource.url)
                    }
                    NewsInfo.PLAY_SOURCE_TYPE_ANALYZE -> {
                        mViewModel.getPlayerUrlFromSourceUrl(applicationContext, newsPlaySource.url)
                    }
                    // Young sources choose the request by newsType: movies use mediaId and series
                    // use the episode epsId; any other newsType sends no request.
                    NewsInfo.PLAY_SOURCE_TYPE_YOUNG -> {
                        when (mNewsInfo.newsType) {
                            "FILM", "ANIMESMOVIE" -> {
                                mViewModel.getMoviePlayUrl(newsPlaySource.mediaId)
                            }
                            "ANIMESTV", "TV" -> {
                                val epsId = newsPlaySource.epsId
                                mViewModel.getEpsPlayUrl(epsId)
                            }
                        }
                    }
                    else -> {
                        ToastUtils.showShort(R.string.get_play_url_error)
                    }
                }
            } else {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        })

        mViewModel.mPlayerUrl.observe(this, Observer { playUrl ->
            DialogUtil.closeLoadingDialog(this)
            // The literal "error" means resolving failed; the cast failure toast shows only when
            // getOtherPlayerUrl returns false.
            if ("error" == playUrl) {
                if (!mViewModel.getOtherPlayerUrl()) {
                    ToastUtils.showLong(R.string.cast_fail)
                }
            } else {
                // A resolved URL is decrypted and handed to CastActivity, and this screen
                // finishes, which releases the local player in onDestroy.
                val intent = Intent(this, CastActivity::class.java)
                intent.putExtra("ARG_VIDEO_URL", Utils.decryptString(playUrl))
                ActivityUtils.startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Player resume, pause and release follow the activity lifecycle.
     */
    override fun onResume() {
        super.onResume()
        mVideoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
    }

    /**
     * Back closes the screen only when the controller exists and is unlocked; while it is locked,
     * or if no controller was built, back is ignored.
     */
    override fun onBackPressed() {
        if (mController?.isLocked == false) {
            finish()
        }
    }

    /**
     * API 28 is Android P, where layoutInDisplayCutoutMode first exists; SHORT_EDGES lets the
     * video draw into a cutout on the short edges.
     */
    private fun adaptCutoutAboveAndroidP() {
        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    /**
     * Returns the title of the tvList episode whose epid matches newsInfo.epid, else
     * newsInfo.title. For example, epid "e2" with episodes e1 and e2 gives e2's title, while an
     * empty epid, an empty tvList or no match gives the show title. A null input yields null.
     */
    private fun getTitle(newsInfo: NewsInfo?): String? {
        var title: String? = null
        if (newsInfo != null) {
            title = if (!TextUtils.isEmpty(newsInfo.epid) && newsInfo.tvList != null && newsInfo.tvList.size > 0){
                var title = newsInfo.title
                for (info in newsInfo.tvList) {
                    if (newsInfo.epid == info.epid) {
                        title = info.title
                        break
                    }
                }
                title
            } else{
                newsInfo.title
            }
        }
        return title
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * Requests one interval ad in the last 20 seconds before each multiple of playIntervalTime
     * seconds, once playback is past the first minute; a playIntervalTime of 0 or less turns this
     * off. With an interval of 300, position 585000 ms is 585 s with remainder 285, inside the
     * window above 280, so the ad loads once. At 600 s the remainder is 0 and the flag resets.
     */
    override fun onProgress(duration: Int, position: Int) {
        // position 当前播放时间(毫秒)
        if (mNewsInfo.playIntervalTime > 0) {
            // Integer division drops the fraction of a second.
            val positionSecond = position / 1000
            val playIntervalTime: Int =
                (positionSecond % mNewsInfo.playIntervalTime).toInt() // 单位 秒
            // Positions of 60 seconds or less never trigger an ad and always reset the flag.
            if (positionSecond > 1 * 60) {
                if (playIntervalTime < mNewsInfo.playIntervalTime) {
                    if (playIntervalTime > mNewsInfo.playIntervalTime - 20) {
                        // 允许显示区间
                        if (!isShowInterAd) {
                            val newsType = mNewsInfo.newsType
                            val newsId = mNewsInfo.id
                            DataReportUtils.postReport(
                                "TIME_INTERVAL_AD_LOAD",
                                newsType,
                                newsId,
                                mNewsInfo.tagId,
                                0,
                                null
                            )
                            // startTime lets the success and failure reports carry the elapsed
                            // load-and-show time in milliseconds.
                            val startTime: Long = System.currentTimeMillis()
                            showAdProcess = true
                            AdsManager.LoadAndShowAd(
                                this, "movie_interval",
                                object : AdListener.CallBack() {
                                    override fun onAdClose(
                                        ad: BaseAd<*>?,
                                        isShow: Boolean,
                                        tag: String?
                                    ) {
                                        super.onAdClose(ad, isShow, tag)
                                        showAdProcess = false
                                        if (isShow) {
                                            DataReportUtils.postReport(
                                                "TIME_INTERVAL_AD_SHOW_SUCCESS",
                                                mNewsInfo.newsType,
                                                mNewsInfo.id,
                                                mNewsInfo.tagId,
                                                System.currentTimeMillis() - startTime,
                                                null
                                            )
                                        } else {
                                            DataReportUtils.postReport(
                                                "TIME_INTERVAL_AD_SHOW_FAIL",
                                                mNewsInfo.newsType,
                                                mNewsInfo.id,
                                                mNewsInfo.tagId,
                                                System.currentTimeMillis() - startTime,
                                                null
                                            )
                                        }
                                    }
                                })
                        }
                        // This is set even when the ad was requested on an earlier tick, and the
                        // early return skips the reset below, so later ticks in the same window do
                        // nothing.
                        isShowInterAd = true
                        return
                    }
                }
            }
            isShowInterAd = false
        }
    }

    override fun onPlayNext() {

    }


    override fun onPlayPlaying() {

    }

    override fun onPlayPreparing() {

    }

    /**
     * Starts the casting flow handled by the observers in createObserver.
     */
    override fun onCastClick() {
        mViewModel.getNewsInfo(mNewsInfo)
    }

    override fun onDownloadClick() {

    }

    override fun onEpisodesClick(
        episodesInfo: NewsInfo.EpisodesInfo,
        position: Int
    ) {

    }

    override fun onPipClick() {

    }

    /**
     * Toggles the favorite in DbUtils based on what DataSource reports, sends a collect or remove
     * report, then re-reads DataSource for the icon instead of assuming the toggle took effect.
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
                0,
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
                0,
                "collect"
            )
        }
        mExoTitleView?.setFavoriteIcon(DataSource.isFavorite(mNewsInfo))
    }

    /**
     * Shares shareDesc and shareUrl as plain text on two lines through the system chooser, only
     * when both are non-empty. APP.canShowBackAd is cleared when the chooser opens, and
     * CLICK_SHARE is reported even if the activity is finishing.
     */
    override fun onShareClick() {
        if (!TextUtils.isEmpty(mNewsInfo.shareDesc)) {
            if (!TextUtils.isEmpty(mNewsInfo.shareUrl)) {
                if (!isFinishing) {
                    val shareContents = StringBuilder()
                        .append(mNewsInfo.shareDesc)
                        .append("\n")
                        .append(mNewsInfo.shareUrl)
                        .toString()
                    Share2.Builder(this)
                        .setContentType("text/plain")
                        .setTextContent(shareContents)
                        .setTitle("Share")
                        .build()
                        .shareBySystem()
                    APP.canShowBackAd = false
                }
                DataReportUtils.postReport(
                    "CLICK_SHARE",
                    mNewsInfo.newsType,
                    mNewsInfo.id,
                    mNewsInfo.tagId,
                    0,
                    ""
                )
            }
        }
    }

    override fun onActorFilmClick(newsInfo: NewsInfo?) {
    }

    /**
     * Only reports the click, always with the FILM type whatever the newsType is.
     */
    override fun onChromecastClick() {
        DataReportUtils.postReport(
            "CLICK_CHROMECAST",
            "FILM",
            mNewsInfo.id,
            mNewsInfo.tagId,
            0,
            null
        )
    }
}
