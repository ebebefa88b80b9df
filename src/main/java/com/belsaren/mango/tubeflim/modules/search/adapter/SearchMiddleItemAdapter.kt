/*
 * Shows a mixed list of MultiNewsInfo search results, choosing a layout from each item's itemType.
 * getItemViewType hands itemType straight to RecyclerView, onCreateViewHolder maps it to a holder
 * class, and onBindViewHolder binds only when the holder class and the item agree. All card
 * holders share one callback that receives the tapped newsInfo. MultiNewsInfoDiffCallback decides
 * which rows changed when a new list is submitted.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemFilm112Binding
import com.belsaren.mango.tubeflim.databinding.ItemFilmEmptyBinding
import com.belsaren.mango.tubeflim.databinding.ItemFilmLandscapeBinding
import com.belsaren.mango.tubeflim.databinding.ItemFilmPortraitBinding
import com.belsaren.mango.tubeflim.databinding.ItemSearchFilmSeeMoreBinding

class SearchMiddleItemAdapter(private val callback: (NewsInfo?) -> Unit) :
    ListAdapter<MultiNewsInfo, RecyclerView.ViewHolder>(MultiNewsInfoDiffCallback() ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An itemType outside 802 to 806 and 809, such as 807 or 0, gets the blank holder.
        return when (viewType) {
            // see more
            809 -> {
                FilmSeeMoreViewHolder(callback, ItemSearchFilmSeeMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            // landscape cards
            802, 803 -> {
                FilmLandscapeViewHolder(
                    callback,
                    ItemFilmLandscapeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            // portrait cards
            804, 805 -> {
                FilmPortraitViewHolder(callback,
                    ItemFilmPortraitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            // 1:1.2 cards
            806 -> {
                Film112ViewHolder(callback,
                    ItemFilm112Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> FilmEmptyViewHolder(
                ItemFilmEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's view type equals this item's itemType, so 803, for example, takes the
        // landscape branch; blank holders match no branch and are not bound.
        when (holder.itemViewType) {
            809 -> {
                // Binds only when newsInfo is not null and the holder class fits; otherwise the
                // holder is left as it is.
                if (item?.newsInfo != null && holder is FilmSeeMoreViewHolder) holder.bind(item)
            }

            802, 803 -> {
                if (item?.newsInfo != null && holder is FilmLandscapeViewHolder) holder.bind(item)
            }

            804, 805 -> {
                if (item?.newsInfo != null && holder is FilmPortraitViewHolder) holder.bind(item)
            }

            806 -> {
                if (item?.newsInfo != null && holder is Film112ViewHolder) holder.bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The raw itemType is the view type, so items with equal itemType share recycled holders.
        return getItem(position).itemType
    }
}
