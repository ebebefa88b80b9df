/*
 * Draws one history or favourite row from its NewsInfo and handles its taps. bind stores the item
 * in the binding, and both click listeners, set once in init, read it back from there, so they
 * always act on the item last bound to this recycled holder. A tap on the check box flips its own
 * state and the item's isSelect together; a tap anywhere else on the row opens the film detail.
 */
package com.belsaren.mango.tubeflim.modules.history.adapter

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemFilmHistoryBinding
import com.belsaren.mango.tubeflim.modules.favorite.view.FavoritePagerFragmentDirections
import com.belsaren.mango.tubeflim.modules.history.view.HistoryPagerFragmentDirections

class FilmHistoryViewHolder(
    private val binding: ItemFilmHistoryBinding,
    private val jumpFrom: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsInfo: NewsInfo, isShowSelect: Boolean) {
        binding.newInfo = newsInfo
        binding.ivChecked.visibility = if (isShowSelect) View.VISIBLE else View.GONE
        // The check state comes from the item, because a recycled row keeps its last state.
        binding.ivChecked.isSelected = newsInfo.isSelect
        // Applies the new item at once rather than on the next frame, so a rebound recycled row
        // never shows the previous item's data.
        binding.executePendingBindings()
    }

    init {
        binding.ivChecked.setOnClickListener {
            binding.ivChecked.isSelected = !binding.ivChecked.isSelected
            // Written into the item, so the adapter's currentList, which the fragment deletes
            // from, sees the check.
            binding.newInfo?.isSelect = binding.ivChecked.isSelected
        }
        binding.root.setOnClickListener {
            // The detail opens through the action of the pager the list sits in; a navigate from
            // a destination that has already been left throws and is only logged.
            runCatching {
                // Null only before the first bind; the !! then throws inside runCatching and the
                // failure is only printed.
                val newsInfo = binding.newInfo!!
                it.findNavController().navigate(
                    if (jumpFrom == "FAVORITE_JUMP") {
                        FavoritePagerFragmentDirections.actionNavFavoritePagerToNavFilmDetail(newsInfo)
                    } else {
                        HistoryPagerFragmentDirections.actionNavHistoryPagerToNavFilmDetail(newsInfo)
                    }
                )
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
