package com.belsaren.mango.tubeflim.modules.movie.view

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.player.component.IControlViewEvent
import com.belsaren.mango.tubeflim.player.component.ITitleEvent
import com.belsaren.mango.tubeflim.player.util.PIPManager
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView
import com.belsaren.mango.tubeflim.utils.DbUtils
import xyz.doikki.videoplayer.player.VideoViewManager

// 电影详情
class FilmDetailFragment : Fragment(), ITitleEvent, IControlViewEvent  {


    lateinit var mNewsInfo: NewsInfo //新闻数据
    var autoChooseEps: Boolean = false
    private var seekAdSwitch: Boolean = false
    private var isSeamless: Boolean = false //是否是画中画无缝切换
    lateinit var mPIPManager: PIPManager

    private fun initData() {
        if ("false" == getArgs().showAd) {
            mViewModel.setShowAdSwitch(false)
        }
        mPIPManager = PIPManager.getInstance()
        val newsInfo = mPIPManager.currentNewsInfo
        // Seamless handoff applies only when a floating window is running and it shows this same
        // item. The "pip" view is reused instead of building a new player, and ads are switched
        // off so playback is not interrupted.
        if (newsInfo != null && newsInfo.id.equals(mNewsInfo.id) && PIPManager.getInstance().isStartFloatWindow) {
            val view = VideoViewManager.instance().get("pip")
            isSeamless = true
            mViewModel.setShowAdSwitch(false)
            // The float window is stopped before the view is attached here, so one player view
            // never sits in two parents.
            mPIPManager.stopFloatWindow()
            initVideoView(
                view as ExoVideoView,
                isSeamless,
                null
            )

        }


        // A cached last item takes priority over the fragment's own data. Ads, ad seeking and
        // automatic episode choice are all turned off for it.
        if (mViewModel.mLastNewsInfo.value != null) {
            mNewsInfo = mViewModel.mLastNewsInfo.value as NewsInfo
            mViewModel.setShowAdSwitch(false)
            seekAdSwitch = false
            autoChooseEps = false
            // Only "ANIMESTV" and "TV" count as series. This check must match the series branch of
            // the when below.
            mViewModel.setSeries(mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV")
            mViewModel.setCacheNewsInfo(mNewsInfo)
        } else {
            mViewModel.setSeries(mNewsInfo.newsType == "ANIMESTV" || mNewsInfo.newsType == "TV")
            // Any other newsType starts no detail request.
            when (mNewsInfo.newsType) {
                "ANIMESTV", "TV" -> { //电视剧
                    val historyInfos = DbUtils.findHistoryByNews(mNewsInfo)
                    if (historyInfos.isNotEmpty()) { //如果历史记录不为空
                        val historyInfo = historyInfos[0]
                        // The epid is cleared on the old object before it is replaced by the
                        // history record. The request then uses the history record's epid.
                        mNewsInfo.epid = null
                        mNewsInfo = historyInfo
                        DialogUtil.createLoadingDialog(requireActivity())
                        mViewModel.getTvNewsInfo(
                            mNewsInfo.id,
                            mNewsInfo.tagId.toString(),
                            mNewsInfo.epid
                        )
                        // Cached episode and season lists are shown at once, before the network
                        // reply arrives.
                        if (historyInfo.tvList.isNotEmpty()) {
                            mViewModel.setEpisodesList(historyInfo.tvList)
                        }
                        if (historyInfo.season.isNotEmpty()) {
                            mViewModel.setSeasonList(historyInfo.season)
                        }
                    } else {
                        mViewModel.getNewsInfo(
                            mNewsInfo.id,
                            mNewsInfo.tagId.toString(),
                            mNewsInfo.ssId
                        )
                    }
                }
                "ANIMESMOVIE", "MV", "FILM", "VIDEO" -> { //电影


                    mViewModel.getNewsInfo(
                        mNewsInfo.id, mNewsInfo.tagId.toString(), mNewsInfo.ssId
                    )
                }
            }
            if (!isSeamless) {
                DialogUtil.createLoadingDialog(requireActivity())
            }
        }
        // A loading dialog is opened here on every path, including seamless handoff.
        DialogUtil.createLoadingDialog(requireActivity())
        // The recommendation and actor requests run only when the id is non-empty.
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

}
