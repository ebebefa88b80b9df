/*
 * Switches the film detail screen to another season picked in the spinner. It shows a loading
 * dialog, points the film info at the chosen season, clears the episode and turns off automatic
 * episode choice, then requests that season's info.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import android.view.View
import android.widget.AdapterView
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.bean.NewsInfo
import kotlin.jvm.internal.Ref
import timber.log.Timber

class SeasonSpinnerListener(private val spinnerSelection: Ref.IntRef,private val fragment:FilmDetailFragment,private val seasonInfoList:List<NewsInfo.SeasonInfo>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The shared ref is only read here: with ref 0 and position 2, seasonInfoList[2] is
        // loaded.
        if (spinnerSelection.element != position) {//防止初始化的时候执行onItemSelected
            DialogUtil.createLoadingDialog(fragment.requireActivity())
            fragment.mNewsInfo.ssId = seasonInfoList[position].ssId
            fragment.mNewsInfo.epid = ""
            fragment.autoChooseEps = false
            fragment.mViewModel.getNewsInfo(
                fragment.mNewsInfo.id,
                fragment.mNewsInfo.tagId.toString(),
                seasonInfoList[position].ssId
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Timber.i("onNothingSelected")
    }
}
