package com.belsaren.mango.tubeflim.modules.music.adapter

/**
 * DeviceSongViewHolder calls this with the tapped row's layoutPosition.
 */
interface OnSongClickListener {
    fun onClick(position: Int)
}
