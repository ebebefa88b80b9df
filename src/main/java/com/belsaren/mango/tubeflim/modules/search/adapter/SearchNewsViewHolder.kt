/*
 * Binds one hot-search row: bind stores the SearchNews on the data binding, colors the rank by
 * position and writes the 1-based rank. The click listener set once in init reads whichever item
 * was bound last, so a recycled holder reports its current row's name and newsType.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.SearchNews
import com.belsaren.mango.tubeflim.databinding.ItemHotSearchBinding
import com.belsaren.mango.tubeflim.modules.search.view.OnUpdateKeyListener

class SearchNewsViewHolder(private val binding: ItemHotSearchBinding, private val updateKeyListener: OnUpdateKeyListener) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.tvVideoName.setOnClickListener {
            updateKeyListener.onUpdateKey(binding.searchNews?.name!!, binding.searchNews?.newsType!!)
        }
    }

    fun bind(item: SearchNews, position: Int) {
        binding.searchNews = item
        // Positions 0, 1 and 2 each get their own rank color and every later row shares a fourth,
        // e.g. position 5 shows rank 6 in the shared color.
        when (position) {
            0 -> binding.tvRanking.setTextColor(Color.parseColor("#eb2813"))
            1 -> binding.tvRanking.setTextColor(Color.parseColor("#f5760b"))
            2 -> binding.tvRanking.setTextColor(Color.parseColor("#f9b109"))
            else -> binding.tvRanking.setTextColor(Color.parseColor("#a3a3a3"))
        }
        binding.tvRanking.text = "${position + 1}"
        // Applies the new values to the views now instead of on the next frame, so a reused row
        // does not briefly show the old item.
        binding.executePendingBindings()
    }
}
