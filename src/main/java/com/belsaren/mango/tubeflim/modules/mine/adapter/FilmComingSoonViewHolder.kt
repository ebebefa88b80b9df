/*
 * Binds one ItemComingSoonFilmBinding row for the coming-soon list and decides on each tap whether
 * the film can be opened. bind shows ivHaveReady when AppConfig.isCanPlay accepts the id, mirrors
 * the item's isSelect into ivChecked and writes toggles back to it. In selection mode it swaps the
 * badge for the check box. The click listener reads the currently bound item. Playable items open
 * film detail and are removed through DbUtils.removeReserveNews; others only get a toast.
 */
package com.belsaren.mango.tubeflim.modules.mine.adapter

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemComingSoonFilmBinding
import com.belsaren.mango.tubeflim.modules.mine.view.RemindMeFragmentDirections
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DbUtils

class FilmComingSoonViewHolder(
    private val binding: ItemComingSoonFilmBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsInfo: NewsInfo, isSelect: Boolean) {
        binding.newsInfo = newsInfo
        if (AppConfig.isCanPlay(newsInfo.id)) {
            binding.ivHaveReady.visibility = View.VISIBLE
        } else {
            binding.ivHaveReady.visibility = View.GONE
        }
        // The check state comes from the item, so a recycled row shows its own item's state.
        binding.ivChecked.isSelected = newsInfo.isSelect
        // Each tap flips the view state and copies it into the item, keeping the view and the data
        // in step across recycling.
        binding.ivChecked.setOnClickListener {
            binding.ivChecked.isSelected = !binding.ivChecked.isSelected
            binding.newsInfo?.isSelect = binding.ivChecked.isSelected
        }
        // In selection mode the check box replaces the badge, so ivHaveReady is hidden even for
        // playable items.
        if (isSelect) {
            binding.ivChecked.visibility = View.VISIBLE
            binding.ivHaveReady.visibility = View.GONE
        } else {
            binding.ivChecked.visibility = View.GONE
        }
        binding.executePendingBindings()
    }

    /**
     * Set once per holder, not on every bind, so it must read binding.newsInfo at click time to
     * act on the current item.
     */
    init {
        binding.root.setOnClickListener {
            if (AppConfig.isCanPlay(binding.newsInfo?.id)) {
                it.findNavController().navigate(
                    RemindMeFragmentDirections.actionNavRemindMeToNavFilmDetail(
                        binding.newsInfo!!
                    )
                )
                DbUtils.removeReserveNews(binding.newsInfo?.id)
            } else {
                // The item is not yet playable: the row stays, nothing is removed and no
                // navigation happens.
                ToastUtils.showLong(R.string.coming_soon_stay_tuned)
            }
        }
    }
}
