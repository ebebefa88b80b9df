/*
 * Shows a list of ChannelInfo rows, and ListAdapter with ChannelInfoDiffCallback works out the row
 * changes. Each holder gets its own inflated ItemActorPortraitChannelBinding. The same newsType
 * goes to the holder twice: through its constructor for click navigation, and through bind for the
 * visible count row.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.databinding.ItemActorPortraitChannelBinding
import com.belsaren.mango.tubeflim.modules.common.adapter.ChannelInfoDiffCallback

class NewsDetailActorAdapter(private val newsType: String) :
    ListAdapter<ChannelInfo, RecyclerView.ViewHolder>(ChannelInfoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemActorPortraitChannelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NewsDetailActorViewHolder(binding, newsType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Rows are bound only when the item is non-null and the holder is a
        // NewsDetailActorViewHolder. Otherwise the row is left unbound.
        if (item != null && holder is NewsDetailActorViewHolder) {
            holder.bind(item, newsType)
        }
    }
}
