/*
 * Lists device Song items and passes one shared OnSongClickListener into every holder, so each row
 * tap reports its position back to whoever built the adapter.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.common.music.Song
import com.belsaren.mango.tubeflim.databinding.ItemDeviceSongBinding

class DeviceSongAdapter(private val listener: OnSongClickListener) :
    ListAdapter<Song, RecyclerView.ViewHolder>(DeviceSongDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DeviceSongViewHolder(
            ItemDeviceSongBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener = listener
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates only DeviceSongViewHolder, so the check passes for every row it
        // creates.
        getItem(position)?.let { if (holder is DeviceSongViewHolder) holder.bind(it) }
    }
}
