/*
 * Shows hot-search words as a ListAdapter list with one HotWordViewHolder per word. Each holder
 * shares the adapter's update-key listener and newsType, so a tap reports the word together with
 * that newsType.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.databinding.ItemFlowLayoutBinding
import com.belsaren.mango.tubeflim.modules.search.view.OnUpdateKeyListener

class SearchHotAdapter(
    private val updateKeyListener: OnUpdateKeyListener,
    private val newsType: String
) :
    ListAdapter<String, RecyclerView.ViewHolder>(HotWordDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same layout, so viewType is not consulted.
        return HotWordViewHolder(
            ItemFlowLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), updateKeyListener, newsType
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HotWordViewHolder rows are bound; the safe cast skips any other holder without
        // error.
        getItem(position)?.run {
            (holder as? HotWordViewHolder)?.bind(this)
        }
    }
}
