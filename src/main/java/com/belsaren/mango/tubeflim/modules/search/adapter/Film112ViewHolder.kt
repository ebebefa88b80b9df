/*
 * Card row that SearchMiddleItemAdapter creates for item type 806; bind stores the item's newsInfo
 * in the layout binding and applies it at once.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemFilm112Binding

class Film112ViewHolder(private val callback: (NewsInfo?) -> Unit, private val binding: ItemFilm112Binding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // The binding is read at tap time, so the callback gets the newsInfo from the most
            // recent bind.
            callback(binding.newsInfo)
        }
    }

    fun bind(item: MultiNewsInfo) {
        binding.apply {
            newsInfo = item.newsInfo
            executePendingBindings()
        }
    }
}
