/*
 * Handles the close of a fast-forward ad on the film detail screen. It reports whether the ad was
 * shown, with the film's type, id and tag and the time elapsed since loading began. For a shown ad
 * it may then offer the share-to-remove-ads dialog.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import com.belsaren.mango.tubeflim.ad.AdListener
import com.belsaren.mango.tubeflim.ad.BaseAd
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DataReportUtils

class FastForwardAdCallback(
    private val fragment: FilmDetailFragment,
    private val adLoadingStartTime: Long
) : AdListener.CallBack() {
    override fun onAdClose(baseAd: BaseAd<*>?, isShow: Boolean, msg: String?) {
        super.onAdClose(baseAd, isShow, msg)
        // Elapsed time is in milliseconds: loading that started at 1000 and closed at 4500 reports
        // 3500.
        if (isShow) {
            DataReportUtils.postReport(
                "FAST_FORWARD_AD_SHOW_SUCCESS",
                fragment.mNewsInfo.newsType,
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId,
                System.currentTimeMillis() - adLoadingStartTime,
                null
            )
        } else {
            DataReportUtils.postReport(
                "FAST_FORWARD_AD_SHOW_FAIL",
                fragment.mNewsInfo.newsType,
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId,
                System.currentTimeMillis() - adLoadingStartTime,
                null
            )
        }

        if (isShow) {

            // No dialog appears when the share config is null, and with maxDialogNum 3 and a show
            // count of 3 the check fails.
            AppConfig.getShareConfig()?.let {
                // 对该电影开启了快进广告 并且弹窗上限大于已弹出次数 则在看完广告后弹窗询问是否分享移广告
                if (fragment.mNewsInfo.fastForwardSwitch == 1 && fragment.mNewsInfo.maxDialogNum > AppConfig.getShareDialogShowCount()) {
                    fragment.openShareRemoveAd(
                        it,
                        DataReportUtils.AdType.FAST_FORWARD
                    )
                }
            }

        }


    }
}
