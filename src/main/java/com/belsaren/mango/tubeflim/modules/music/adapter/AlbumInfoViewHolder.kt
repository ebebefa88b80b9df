/*
 * Row holder for one album that toggles the album's selection when the row is tapped, changing
 * both the check icon and the name colour.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.databinding.ItemAlbumInfoBinding

class AlbumInfoViewHolder(private val binding: ItemAlbumInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Tapping flips isSelect on the bound AlbumBean in place and sets the name red when it
        // becomes selected, black when deselected; with no album bound or a null isSelect, the
        // name turns red and nothing else changes.
        binding.root.setOnClickListener {
            val bool = binding.albumInfo?.isSelect
            if (bool != null && bool) {
                binding.tvAlbumName.setTextColor(Color.BLACK)
            } else {
                binding.tvAlbumName.setTextColor(Color.RED)
            }
            if (bool != null) {
                binding.ivAlbumCheck.isSelected = !bool
                binding.albumInfo?.isSelect = !bool
            }
        }
    }

    fun bind(item: AlbumBean) {
        binding.apply {
            albumInfo = item
            // Applies the new albumInfo at once so a recycled row does not briefly show the
            // previous album.
            executePendingBindings()
        }
    }
}
