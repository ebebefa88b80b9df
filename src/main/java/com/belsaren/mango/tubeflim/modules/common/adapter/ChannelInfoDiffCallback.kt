/*
 * Tells DiffUtil that two ChannelInfo rows are the same item when their ids match, and unchanged
 * only when the two objects are equal.
 */
package com.belsaren.mango.tubeflim.modules.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.ChannelInfo

class ChannelInfoDiffCallback : DiffUtil.ItemCallback<ChannelInfo>() {
    override fun areItemsTheSame(oldItem: ChannelInfo, newItem: ChannelInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChannelInfo, newItem: ChannelInfo): Boolean {
        return oldItem == newItem
    }
}
