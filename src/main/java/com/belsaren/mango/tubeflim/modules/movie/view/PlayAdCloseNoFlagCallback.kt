/*
 * Handles a play-ad close the same way as the flag-clearing play-ad callback, but leaves the
 * fragment's showAdProcess field untouched. It reports success or failure with the milliseconds
 * elapsed since start, may offer the share dialog after a shown ad, then calls setPlayerUrl.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils

class PlayAdCloseNoFlagCallback(private val fragment: FilmDetailFragment, private val start: Long) :
    AdListener.CallBack() {

    override fun onAdClose(baseAd: BaseAd<*>?, isShow: Boolean, msg: String?) {
        super.onAdClose(baseAd, isShow, msg)
        if (isShow) {
            DataReportUtils.postReport(
                "PLAY_AD_SHOW_SUCCESS",
                fragment.mNewsInfo.newsType,
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId,
                System.currentTimeMillis() - start,
                null
            )


            // Skipped when getShareConfig returns null; otherwise playSwitch must be 1 and
            // maxDialogNum, say 2, must exceed the show count, say 1.
            AppConfig.getShareConfig()?.let {
                // 对该电影开启了视频广告 并且弹窗上限大于已弹出次数 则在看完广告后弹窗询问是否分享移广告
                if (fragment.mNewsInfo.playSwitch == 1 && fragment.mNewsInfo.maxDialogNum > AppConfig.getShareDialogShowCount()) {
                    fragment.openShareRemoveAd(it, DataReportUtils.AdType.PLAY)
                }
            }

        } else {
            DataReportUtils.postReport(
                "PLAY_AD_SHOW_FAIL",
                fragment.mNewsInfo.newsType,
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId,
                System.currentTimeMillis() - start,
                null
            )


        }
        // Called on both paths.
        fragment.mViewModel.setPlayerUrl(true, "")
    }

}
