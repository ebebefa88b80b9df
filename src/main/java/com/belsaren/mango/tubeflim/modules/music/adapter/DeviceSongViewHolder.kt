/*
 * Row holder for a device song that binds the Song through data binding and forwards taps to the
 * listener.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.common.music.Song
import com.belsaren.mango.tubeflim.databinding.ItemDeviceSongBinding

class DeviceSongViewHolder(private val binding: ItemDeviceSongBinding, private val listener: OnSongClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // layoutPosition is read at click time, so a recycled row reports where it sits now.
            listener.onClick(layoutPosition)
        }
    }

    fun bind(item: Song) {
        binding.apply {
            songInfo = item
            executePendingBindings()
        }
    }
}
