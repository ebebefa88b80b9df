/*
 * Lets DiffUtil match albums across list updates by name together with type, and rebinds a matched
 * album only when the old and new AlbumBean are not equal.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belsaren.mango.tubeflim.bean.AlbumBean

class AlbumDiffCallback : DiffUtil.ItemCallback<AlbumBean>() {
    override fun areItemsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean {
        // An album is named uniquely within its type (SELF or FAVORITE).
        return oldItem.albumName == newItem.albumName && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: AlbumBean, newItem: AlbumBean): Boolean {
        return oldItem == newItem
    }
}
