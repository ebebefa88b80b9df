/*
 * Binds one recent-film row and, on tap, opens film detail through the main page's navigation
 * action.
 */
package com.belsaren.mango.tubeflim.modules.mine.adapter

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemMineRecentFilmBinding
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections

class MineRecentFilmViewHolder(
    private val binding: ItemMineRecentFilmBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsInfo: NewsInfo) {
        binding.newsInfo = newsInfo
        binding.executePendingBindings()
    }

    init {
        binding.root.setOnClickListener {
            // Any failure is caught and only printed, so a tap cannot crash the app. This covers
            // the action not matching the current destination, and the item being null.
            runCatching {
                it.findNavController()
                    .navigate(
                        MainPageFragmentDirections.actionNavMainPageToNavFilmDetail(
                            binding.newsInfo!!
                        )
                    )
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
