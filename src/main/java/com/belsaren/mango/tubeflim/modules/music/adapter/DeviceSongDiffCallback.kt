/*
 * Lets DiffUtil match device songs across list updates by _id, and rebinds a matched song only
 * when the old and new Song are not equal.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.common.music.Song

class DeviceSongDiffCallback : DiffUtil.ItemCallback<Song>() {
    override fun areItemsTheSame(oldItem: Song, newItem: Song): Boolean {
        // The media store id identifies a song on the device.
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: Song, newItem: Song): Boolean {
        return oldItem == newItem
    }
}
