/*
 * Binds AlbumBean items into album info rows; ListAdapter with AlbumDiffCallback diffs each
 * submitted list so only changed rows are rebound.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.databinding.ItemAlbumInfoBinding

class AlbumInfoAdapter : ListAdapter<AlbumBean, RecyclerView.ViewHolder>(AlbumDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AlbumInfoViewHolder(ItemAlbumInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates only AlbumInfoViewHolder, so the type check passes for every row it
        // creates.
        getItem(position)?.let { if (holder is AlbumInfoViewHolder) holder.bind(it) }
    }
}
