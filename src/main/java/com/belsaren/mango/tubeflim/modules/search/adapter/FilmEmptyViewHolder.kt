/*
 * Blank row for any item type SearchMiddleItemAdapter does not map to a card; it holds no data and
 * is never bound.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.databinding.ItemFilmEmptyBinding

class FilmEmptyViewHolder(private val binding: ItemFilmEmptyBinding) : RecyclerView.ViewHolder(binding.root)
