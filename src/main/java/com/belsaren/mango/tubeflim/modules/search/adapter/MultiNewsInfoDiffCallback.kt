/*
 * Lets ListAdapter match old and new MultiNewsInfo rows by item type, newsInfo id and channelInfo
 * id; both checks apply the same test.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.MultiNewsInfo

class MultiNewsInfoDiffCallback : DiffUtil.ItemCallback<MultiNewsInfo>() {
    override fun areItemsTheSame(oldItem: MultiNewsInfo, newItem: MultiNewsInfo): Boolean {
        // Each id check is false when the old id is null, so an item without newsInfo or
        // channelInfo never matches, even an identical new one.
        return oldItem.itemType == newItem.itemType
                && oldItem.newsInfo?.id?.let { it == newItem.newsInfo?.id } == true
                && oldItem.channelInfo?.id?.let { it == newItem.channelInfo?.id } == true
    }

    override fun areContentsTheSame(oldItem: MultiNewsInfo, newItem: MultiNewsInfo): Boolean {
        // Only type and ids are compared, so an item with unchanged ids is not rebound when its
        // other fields change.
        return oldItem.itemType == newItem.itemType
                && oldItem.newsInfo?.id?.let { it == newItem.newsInfo?.id } == true
                && oldItem.channelInfo?.id?.let { it == newItem.channelInfo?.id } == true
    }
}
