/*
 * Tells a ListAdapter's DiffUtil which NewsInfo rows stand for the same entry across two lists and
 * which of those must be rebound: entries are matched by id and then compared with equals.
 */
package com.belsaren.mango.tubeflim.modules.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.NewsInfo

class NewsInfoDiffCallback : DiffUtil.ItemCallback<NewsInfo>() {
    override fun areItemsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
        // Identity is the id alone; two items without an id also count as the same item.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NewsInfo, newItem: NewsInfo): Boolean {
        // NewsInfo does not override equals, so this is true only for the same instance; a list
        // rebuilt with new objects rebinds every row.
        return oldItem == newItem
    }
}
