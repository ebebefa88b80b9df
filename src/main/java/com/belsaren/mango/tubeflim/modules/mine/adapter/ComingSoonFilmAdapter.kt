/*
 * Feeds NewsInfo items into rows inflated from ItemComingSoonFilmBinding and hands each one to
 * FilmComingSoonViewHolder together with a single adapter-wide selection flag. ListAdapter diffs
 * submitted lists with NewsInfoDiffCallback, while toSelect sets the flag and rebinds every row.
 */
package com.belsaren.mango.tubeflim.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemComingSoonFilmBinding
import com.belsaren.mango.tubeflim.modules.common.adapter.NewsInfoDiffCallback

class ComingSoonFilmAdapter :
    ListAdapter<NewsInfo, RecyclerView.ViewHolder>(NewsInfoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemComingSoonFilmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilmComingSoonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as? FilmComingSoonViewHolder)?.bind(it, isSelect)
        }
    }

    /**
     * Shared by all rows and false until toSelect is called; it is passed into every bind call.
     */
    private var isSelect = false

    fun toSelect(isSelect: Boolean) {
        this.isSelect = isSelect
        // A full refresh is needed because the flag lives outside the items, so diffing a
        // submitted list would not rebind rows for it.
        notifyDataSetChanged()
    }
}
