/*
 * One tappable hot-search word for SearchHotAdapter: bind stores the word in the binding, and a
 * tap on flowTag passes that word and the fixed newsType to the update-key listener.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.databinding.ItemFlowLayoutBinding
import com.belsaren.mango.tubeflim.modules.search.view.OnUpdateKeyListener

class HotWordViewHolder(
    private val binding: ItemFlowLayoutBinding,
    private val updateKeyListener: OnUpdateKeyListener,
    private val newsType: String
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.flowTag.setOnClickListener {
            // Relies on bind having set hotWord before any tap, since !! throws on null.
            updateKeyListener.onUpdateKey(binding.hotWord!!, newsType)
        }
    }

    fun bind(item: String) {
        binding.apply {
            hotWord = item
            executePendingBindings()
        }
    }
}
