package com.belsaren.mango.tubeflim.modules.movie.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.EpisodesInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.SeasonInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo.VideoSubtitle
import com.belsaren.mango.tubeflim.databinding.FragmentFilmDetailBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.movie.adapter.EpisodesListAdapter
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmChannelAdapter
import com.belsaren.mango.tubeflim.modules.movie.model.RecommendFilmList
import com.belsaren.mango.tubeflim.player.component.ExoCompleteView
import com.belsaren.mango.tubeflim.player.component.ExoControlView
import com.belsaren.mango.tubeflim.player.component.ExoTitleView
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.Utils
import timber.log.Timber
import xyz.doikki.videoplayer.player.VideoViewManager

class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent {

    lateinit var mPIPManager: PIPManager
    private var isSeamless = false

    private var mExoControlView: ExoControlView? = null
    private var mExoTitleView: ExoTitleView? = null
    private var mExoCompleteView: ExoCompleteView? = null

    private var mDataBinding: FragmentFilmDetailBinding? = null

    /**
     * 影视数据
     */
    lateinit var mNewsInfo: NewsInfo

    /**
     * 是否自动跳转指定集数
     */
    var autoChooseEps = false

    private var mFilmChannelAdapter: FilmChannelAdapter? = null

    private var mEpisodesListAdapter: EpisodesListAdapter? = null

    /**
     * Handles a resolved play URL: the literal "error" means resolution failed, and null or empty
     * is ignored. The loading dialog is closed in every case.
     */
    private fun onPlayUrlChanged(sourcePlayUrl: String?) {
        Timber.i("play url: ${Utils.decryptString(sourcePlayUrl)}")

        if ("error" == sourcePlayUrl) {
            Timber.i("get url error!")
            // The failure toast is suppressed when mViewModel.otherPlayerUrl is set.
            if (!mViewModel.otherPlayerUrl) {
                ToastUtils.showShort(R.string.get_play_url_error)
            }
        } else if (!sourcePlayUrl.isNullOrEmpty()) {
            mNewsInfo.sourcePlayUrl = sourcePlayUrl

            // The URL is also stored on the last-viewed item so both records point at the same
            // source.
            mViewModel.mLastNewsInfo.value?.sourcePlayUrl = sourcePlayUrl

            mPIPManager = PIPManager.getInstance()
            mPIPManager.currentNewsInfo = mNewsInfo

            // When isSeamless is set, the running "pip" player is kept as is. The flag is one-shot
            // and is cleared below for the next URL.
            if (!isSeamless) {
                mPIPManager.stopFloatWindow()
                mPIPManager.reset()

                // The shared "pip" view is released before it is fetched again, so the new URL
                // starts on a fresh player.
                VideoViewManager.instance().get("pip")
                    .release()
                val videoView =
                    VideoViewManager.instance().get("pip") as ExoVideoView
                initVideoView(videoView, false, sourcePlayUrl)
            }
            isSeamless = false
        }
        DialogUtil.closeLoadingDialog(requireActivity())
    }

    private fun onRecommendFilmsLoaded(filmLists: RecommendFilmList) {
        if (filmLists.channels != null && filmLists.channels.isNotEmpty()) {
            filmLists.channels.forEach {
                it.itemType = it.showType
            }
            mFilmChannelAdapter?.addData(filmLists.channels)
        }
    }

    private fun onSeasonsLoaded(sessionInfos: List<SeasonInfo>) {
        if (sessionInfos.isNotEmpty()) {
            mDataBinding?.apply {
                tvEpisodesTitle.visibility = View.VISIBLE
                spinnerBg.visibility = View.VISIBLE
            }
            val seasons = ArrayList<String?>()
            // This defaults to the last season when mNewsInfo.ssId is empty or matches no season.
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
                    // The listener is detached before setSelection so the programmatic selection
                    // does not fire a season change. It is attached again afterwards with the
                    // chosen index.
                    s.onItemSelectedListener = null
                    s.setSelection(selectPosition, true)
                    s.onItemSelectedListener =
                        FilmDetailSeasonSelectedListener(
                            selectPosition,
                            this,
                            sessionInfos
                        )
                }
            }
        }

        // When autoChooseEps is set, the dialog stays open because onEpisodesLoaded goes on to
        // request the play URL.
        if (!autoChooseEps) DialogUtil.closeLoadingDialog(requireActivity())
    }

    private fun onEpisodesLoaded(it: MutableList<EpisodesInfo>) {
        if (it.isNotEmpty()) {
            mDataBinding?.apply {
                tvEpisodesTitle.visibility = View.VISIBLE
                spinnerBg.visibility = View.VISIBLE
                // Lists longer than 15 episodes get a fixed 300dp height so the list does not push
                // the rest of the page down.
                if (it.size > 15) {
                    rvFilmDetailEpisodes.layoutParams.height = ConvertUtils.dp2px(300f)
                }
                rvFilmDetailEpisodes.visibility = View.VISIBLE
            }
            mExoControlView?.setEpisodesList(it)
            mEpisodesListAdapter?.apply {
                data.clear()
                // lastPosition is reset before the new data is added so a highlight from the
                // previous season does not carry over.
                lastPosition = -1
                addData(it)
            }
            var selectPosition = 0
            // If epid matches no episode, selectPosition stays 0. If epid is empty, it is set to
            // the first episode's id, so the first episode becomes current.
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
            mViewModel.mCurrentEpisodesInfo = it[selectPosition]
            mExoControlView?.setCurrentEpisodes(mViewModel.mCurrentEpisodesInfo)
            mDataBinding?.rvFilmDetailEpisodes?.scrollToPosition(selectPosition)

            // This clears the cached URL and requests the chosen episode's URL, which arrives in
            // onPlayUrlChanged.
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

    private fun onChannelsLoaded(actorChannelList: List<ChannelInfo>) {
        if (actorChannelList.isNotEmpty()) {
            mExoControlView?.setActorChannelList(actorChannelList)
            mExoCompleteView?.setActorChannelList(actorChannelList)
        } else {
            // An empty list is passed explicitly so the views drop any channels left from a
            // previous item.
            mExoControlView?.setActorChannelList(ArrayList())
            mExoCompleteView?.setActorChannelList(ArrayList())
        }
    }

    private fun onSubtitlesLoaded(videoSubtitles: List<VideoSubtitle>) {
        // Subtitles are only added when tracks is empty, so repeated loads do not duplicate them.
        if (mNewsInfo.tracks.isEmpty()) mNewsInfo.tracks.addAll(videoSubtitles)
    }

    private fun onCastConnectionChanged(it: Boolean) {
        if (it) {
            mDataBinding?.ivChromecast?.visibility = View.VISIBLE
            mExoTitleView?.setIvChromeVisibility(true)

            // The media route button is set up each time the connection becomes available.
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

    private fun onCastSessionStarted(mCastSession: CastSession) {
        try {
            // When both the pay switch and the ad switch are on, casting is redirected to the
            // billing screen instead of loading media.
            if (AppConfig.getPaySwitch() && AppConfig.getAdSwitch()) {
                val bundle = Bundle()
                bundle.putBoolean("showBack", true)
                nav().navigate(R.id.action_nav_film_detail_to_billing_graph, bundle)
            } else {
                // Nothing can be cast until a play URL has been resolved. Until then the user is
                // asked to wait.
                if (!TextUtils.isEmpty(mNewsInfo.sourcePlayUrl)) {
                    val mRemoteMediaClient = mCastSession.remoteMediaClient
                    // The callback is registered before load so it sees the status updates from
                    // this request. Playback starts at 0 with autoplay.
                    mRemoteMediaClient?.registerCallback(
                        FilmDetailCastCallback(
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
}
