package com.belsaren.mango.tubeflim.modules.music.adapter

/**
 * Callback that carries only the tapped row's position; the receiver looks up the item itself.
 */
interface OnRecentClickListener {
    fun onClick(position: Int)
}
