/*
 * Handles the close of a play ad on the film detail screen. It clears the fragment's
 * ad-in-progress flag and reports success or failure with the film's details and the milliseconds
 * elapsed since start. After a shown ad it may offer the share-to-remove-ads dialog, and it
 * finally calls setPlayerUrl either way.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils

class PlayAdCloseCallback(private val fragment: FilmDetailFragment, private val start: Long) :
    AdListener.CallBack() {

    override fun onAdClose(baseAd: BaseAd<*>?, isShow: Boolean, msg: String?) {
        super.onAdClose(baseAd, isShow, msg)
        // Clearing the flag before the branch resets it on both the shown and the failed path.
        fragment.showAdProcess = false
        if (isShow) {
            DataReportUtils.postReport(
                "PLAY_AD_SHOW_SUCCESS",
                fragment.mNewsInfo.newsType,
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId,
                System.currentTimeMillis() - start,
                null
            )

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

        // Runs after both branches, so setPlayerUrl is called even when the ad failed to show.
        fragment.mViewModel.setPlayerUrl(true, "")
    }

}
