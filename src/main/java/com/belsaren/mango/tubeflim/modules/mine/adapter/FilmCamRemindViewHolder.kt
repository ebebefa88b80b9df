/*
 * Binds one ItemComingSoonFilmBinding row for the cam-remind list and opens film detail when the
 * row is tapped. bind shows ivHaveReady when AppConfig.isHd accepts the item's id. It ties the
 * ivChecked box to the item's isSelect field. In selection mode it shows ivChecked and hides
 * ivHaveReady. The click listener is set once in init and reads whichever item is bound at the
 * moment of the tap.
 */
package com.belsaren.mango.tubeflim.modules.mine.adapter

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemComingSoonFilmBinding
import com.belsaren.mango.tubeflim.modules.mine.view.RemindMeFragmentDirections
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.DbUtils

class FilmCamRemindViewHolder(
    private val binding: ItemComingSoonFilmBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsInfo: NewsInfo, isSelect: Boolean) {
        binding.newsInfo = newsInfo
        if (AppConfig.isHd(newsInfo.id)) {
            binding.ivHaveReady.visibility = View.VISIBLE
        } else {
            binding.ivHaveReady.visibility = View.GONE
        }
        // The check state comes from the item, so a recycled row shows its own item's state.
        binding.ivChecked.isSelected = newsInfo.isSelect
        // Each tap flips the view state first and then copies it into the bound item, so the
        // choice stays with the item when the row is recycled.
        binding.ivChecked.setOnClickListener {
            binding.ivChecked.isSelected = !binding.ivChecked.isSelected
            binding.newsInfo?.isSelect = binding.ivChecked.isSelected
        }
        // Selection mode overrides the badge: with isSelect true, ivHaveReady is hidden whatever
        // isHd returned above.
        if (isSelect) {
            binding.ivChecked.visibility = View.VISIBLE
            binding.ivHaveReady.visibility = View.GONE
        } else {
            binding.ivChecked.visibility = View.GONE
        }
        // Pushes the new newsInfo into the layout right away rather than on the next frame, so the
        // row is correct before it is drawn.
        binding.executePendingBindings()
    }

    init {
        binding.root.setOnClickListener {
            it.findNavController().navigate(
                RemindMeFragmentDirections.actionNavRemindMeToNavFilmDetail(
                    binding.newsInfo!!
                )
            )
            // The stored entry is removed only for ids that isHd accepts, and only after
            // navigation has been requested; other items stay stored.
            if (AppConfig.isHd(binding.newsInfo?.id)) {
                DbUtils.removeCamRemindNews(binding.newsInfo?.id)
            }
        }
    }
}
