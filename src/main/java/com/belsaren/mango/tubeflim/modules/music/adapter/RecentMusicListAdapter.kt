/*
 * Shows a list of NewsInfo items in a RecyclerView, and ListAdapter works out row updates through
 * NewsInfoDiffCallback whenever a new list is submitted. Each row is a RecentMusicViewHolder built
 * from an inflated ItemRecentMusicBinding. The listener given to this adapter is passed to every
 * holder, so taps on any row reach it.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemRecentMusicBinding
import com.belsaren.mango.tubeflim.modules.common.adapter.NewsInfoDiffCallback

class RecentMusicListAdapter(private val listener : OnRecentClickListener) : ListAdapter<NewsInfo, RecyclerView.ViewHolder>(
    NewsInfoDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RecentMusicViewHolder(
            ItemRecentMusicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        data?.run {
            // Only RecentMusicViewHolder rows are bound, which matches the single row type that
            // onCreateViewHolder creates.
            if (holder is RecentMusicViewHolder) {
                holder.bind(data)
            }
        }
    }
}
