/*
 * Shows the hot-search list: the ListAdapter diffs submitted SearchNews lists with
 * SearchNewsDiffCallback, and every row it creates is a SearchNewsViewHolder that shares the one
 * OnUpdateKeyListener passed in.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.SearchNews
import com.belsaren.mango.tubeflim.databinding.ItemHotSearchBinding
import com.belsaren.mango.tubeflim.modules.search.view.OnUpdateKeyListener

class SearchNewsListAdapter(private val updateKeyListener: OnUpdateKeyListener) :
    ListAdapter<SearchNews, RecyclerView.ViewHolder>(SearchNewsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself, and the listener
        // is handed over once per holder rather than on each bind.
        return SearchNewsViewHolder(
            ItemHotSearchBinding.inflate(inflater, parent, false),
            updateKeyListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // The type check is needed because the adapter is declared over the generic
            // ViewHolder; the position is passed on so the holder can draw the rank.
            if (holder is SearchNewsViewHolder) {
                holder.bind(it, position)
            }
        }
    }
}
