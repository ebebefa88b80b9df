/*
 * Holds one row of the list: the click handler is set once, when the holder is created, and it
 * reports the row's current layoutPosition.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemRecentMusicBinding

class RecentMusicViewHolder(private val binding: ItemRecentMusicBinding, private val listener: OnRecentClickListener) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            listener.onClick(layoutPosition)
        }
    }
    fun bind(item: NewsInfo) {
        binding.newsInfo = item
        // Applies the binding right away instead of on the next frame.
        binding.executePendingBindings()
    }
}
