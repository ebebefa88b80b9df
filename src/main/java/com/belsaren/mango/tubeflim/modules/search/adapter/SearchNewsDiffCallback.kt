/*
 * Tells DiffUtil how SearchNews rows line up across list updates: a row keeps its place while name
 * and newsType match, and is rebound only when another field changed.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.SearchNews

class SearchNewsDiffCallback : DiffUtil.ItemCallback<SearchNews>() {
    override fun areItemsTheSame(oldItem: SearchNews, newItem: SearchNews): Boolean {
        // Hot-search rows built from words carry no id, so the word and its type identify a row.
        return oldItem.name == newItem.name && oldItem.newsType == newItem.newsType
    }

    override fun areContentsTheSame(oldItem: SearchNews, newItem: SearchNews): Boolean {
        // SearchNews is a data class, so this compares every field.
        return oldItem == newItem
    }
}
