/*
 * Shows NewsInfo items as ItemMineRecentFilmBinding rows, each bound by MineRecentFilmViewHolder.
 * Unlike the coming-soon adapters, it has no selection mode. List changes arrive through
 * submitList and are diffed by NewsInfoDiffCallback.
 */
package com.belsaren.mango.tubeflim.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemMineRecentFilmBinding
import com.belsaren.mango.tubeflim.modules.common.adapter.NewsInfoDiffCallback

class MineRecentFilmListAdapter :
    ListAdapter<NewsInfo, RecyclerView.ViewHolder>(NewsInfoDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMineRecentFilmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MineRecentFilmViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast skips binding for any holder of another type; every holder created above
        // is a MineRecentFilmViewHolder, so each row gets bound.
        getItem(position)?.let {
            (holder as? MineRecentFilmViewHolder)?.bind(it)
        }
    }
}
