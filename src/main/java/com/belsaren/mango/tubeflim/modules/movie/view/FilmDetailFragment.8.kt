package com.belsaren.mango.tubeflim.modules.movie.view

import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.common.images.WebImage
import com.yanzhenjie.permission.AndPermission
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.AdsManager
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.movie.adapter.EpisodesListAdapter
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import com.belsaren.mango.tubeflim.utils.Utils

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {
    private var mEpisodesListAdapter: EpisodesListAdapter? = null
    private var lastShareSharePosition = 0

    lateinit var mNewsInfo: NewsInfo

    var showAdProcess = false

    lateinit var mPIPManager: PIPManager
    private var videoLoadingTime: Long = 0

    private fun buildMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, mNewsInfo.title)
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, mNewsInfo.content)
        // Thumbnail, subtitle and play URLs are stored encrypted in NewsInfo and must be decrypted
        // before reaching the cast receiver.
        movieMetadata.addImage(WebImage(Uri.parse(Utils.decryptString(mNewsInfo.thumbnailUrl))))

        val mediaTracks: MutableList<MediaTrack> = ArrayList()
        for (trackItem in mNewsInfo.tracks.withIndex()) {
            // Track ids start at 1, one per subtitle entry in list order.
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
        // The style is an eight-digit hex colour, so the first byte is alpha, giving a mostly
        // transparent background.
        textTrackStyle.setBackgroundColor(Color.parseColor("#101d1d1d"))


        // Built as a buffered HLS stream; the content type must match the playlist format or the
        // receiver cannot load it.
        return MediaInfo.Builder(Utils.decryptString(mNewsInfo.sourcePlayUrl))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegurl")
            .setMetadata(movieMetadata)
            .setMediaTracks(mediaTracks)
            .setTextTrackStyle(textTrackStyle)
            .build()
    }

    override fun onEpisodesClick(episodesInfo: NewsInfo.EpisodesInfo, position: Int) {
        mEpisodesListAdapter?.lastPosition = position
        mNewsInfo.epid = episodesInfo.epid
        // Clears the current URL and cached URL before requesting the new episode, so the player
        // never resumes the previous episode's stream.
        mViewModel.setPlayerUrl(false, null)
        DialogUtil.createLoadingDialog(requireActivity())
        mViewModel.setPlayerUrlCache(null)
        mViewModel.setMCurrentEpisodesInfo(episodesInfo)
        // The new episode's play data arrives asynchronously; the loading dialog stays up until
        // that response is handled.
        mViewModel.getTvNewsInfo(mNewsInfo.id, mNewsInfo.tagId.toString(), episodesInfo.epid)
    }

    override fun onPlayNext() {
        mEpisodesListAdapter?.data?.let {
            // lastPosition is the index of the episode now playing; the next one is the following
            // list entry.
            val nextPosition = mEpisodesListAdapter!!.lastPosition + 1
            if (nextPosition < it.size) {
                val nextEpisodesInfo = it[nextPosition]
                if (nextEpisodesInfo != null) {
                    mEpisodesListAdapter?.lastPosition = nextPosition
                    mNewsInfo.epid = nextEpisodesInfo.epid
                    mViewModel.setPlayerUrl(false, null)
                    mViewModel.setMCurrentEpisodesInfo(nextEpisodesInfo)
                    DialogUtil.createLoadingDialog(requireActivity())
                    mViewModel.setPlayerUrlCache(null)
                    mViewModel.getTvNewsInfo(
                        mNewsInfo.id,
                        mNewsInfo.tagId.toString(),
                        nextEpisodesInfo.epid
                    )
                }
            } else {
                // Shown only when the current episode is the last in the list; a null entry at the
                // next index does nothing.
                ToastUtils.showLong(R.string.there_is_no_next_episode)
            }
        }
    }

    override fun onActorFilmCLick(newsInfo: NewsInfo) {
        // Navigation can throw if this fragment is no longer the current destination, for example
        // after a double tap, so failures are only logged.
        try {
            nav().navigate(FilmDetailFragmentDirections.actionNavFilmDetailSelf(newsInfo))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Position is in milliseconds and shareTime in seconds; the share dialog fires once playback
     * passes shareTime, at most about once per second of progress, and never after this movie has
     * been unlocked.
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
            // Returns even when the ad switch is off, so the interval-ad check below is skipped
            // whenever the share condition holds.
            return;
        }

        if (mNewsInfo.playIntervalTime > 0) {
            val time = position / 1000
            // Worked example: with playIntervalTime 300 and position 590000 ms, time is 590 and
            // timeMod is 290, which falls in the window 281 to 299.
            val timeMod = time % mNewsInfo.playIntervalTime
            // The ad window is the last 19 seconds of each interval, only after the first minute
            // of playback; timeMod is always below playIntervalTime, so that check never rejects.
            if (time > 60
                && timeMod < mNewsInfo.playIntervalTime
                && timeMod > mNewsInfo.playIntervalTime - 20
            ) {
                // isShowInterAd stays true for the whole window, so progress ticks inside one
                // window load only one interval ad.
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
                    // Marks an ad as in progress until onAdClose resets it.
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
                // Leaving the window re-arms the flag so the next interval can show an ad.
                isShowInterAd = false;
            }
        }
    }

    private var isShowInterAd = false;

    override fun onPipClick() {
        AndPermission.with(this)
            .overlay()
            .onGranted {
                // Only after overlay permission is granted: the floating window takes over
                // playback, then this screen is closed.
                mPIPManager.startFloatWindow()
                mPIPManager.resume()
                nav().navigateUp()
            }
            .onDenied(::onPipDenied)
            .start()
    }

    override fun onPlayPreparing() {
        // Start time of loading, kept so loading duration can be measured later.
        videoLoadingTime = System.currentTimeMillis()

        DataReportUtils.postReport(
            "PLAY_LOADING",
            mNewsInfo.newsType,
            mNewsInfo.id,
            mNewsInfo.tagId,
            0L,
            null
        )

        // When autoPlay is 0, playback waits for the pre-roll ad; the URL is set only when the ad
        // closes, whether it showed or failed.
        if (mNewsInfo.autoPlay == 0) {
            val start = System.currentTimeMillis()
            showAdProcess = true

            AdsManager.LoadAndShowAd(
                requireContext(),
                "movie_play",
                object : AdListener.CallBack() {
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
                                    // The remove-ads share offer is shown only while the global
                                    // dialog count stays below this movie's maxDialogNum.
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

}
