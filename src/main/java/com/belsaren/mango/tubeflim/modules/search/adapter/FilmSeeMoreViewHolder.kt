/*
 * Row that SearchMiddleItemAdapter creates for item type 809; bind copies the item's newsInfo into
 * the layout binding.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemSearchFilmSeeMoreBinding

class FilmSeeMoreViewHolder(private val callback: (NewsInfo?) -> Unit, private val binding: ItemSearchFilmSeeMoreBinding) :
    RecyclerView.ViewHolder(binding.root){
    init {
        binding.root.setOnClickListener {
            // binding.newsInfo is read when the row is tapped, so it may be null if no bind has
            // run yet.
            callback(binding.newsInfo)
        }
    }

    fun bind(item: MultiNewsInfo) {
        binding.apply {
            newsInfo = item.newsInfo
            // Applies the new value now rather than on the next frame.
            executePendingBindings()
        }
    }
}
