/*
 * Binds one ChannelInfo into an actor row and shows a count row chosen by newsType. A tap opens
 * the collections list, passing the channel and newsType in a Bundle.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.databinding.ItemActorPortraitChannelBinding

class NewsDetailActorViewHolder(
    private val binding: ItemActorPortraitChannelBinding,
    private val newsType: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is set once per holder. It reads binding.channelInfo at tap time, so it uses
     * whichever item was bound most recently.
     */
    init {
        binding.root.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable(
                    "PARAM_COLLECTIONS_MOVIE_CHANNEL",
                    binding.channelInfo!!
                )
                putString(
                    "PARAM_COLLECTIONS_MOVIE_TYPE",
                    newsType
                )
            }
            // If navigation throws, for example because no NavController is found, the error is
            // printed and the tap does nothing.
            runCatching {
                it.findNavController()
                    .navigate(R.id.action_nav_film_detail_to_nav_movie_collections_list, bundle)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun bind(item: ChannelInfo, newsType: String) {
        binding.channelInfo = item
        // "FILM" shows the movie row, "TV" shows the TV row, and any other value falls back to the
        // movie row.
        if (newsType == "FILM") {
            binding.llMovieCount.visibility = View.VISIBLE
        } else if (newsType == "TV") {
            binding.llTvCount.visibility = View.VISIBLE
        } else {
            binding.llMovieCount.visibility = View.VISIBLE
        }
        // Applies the binding right away so the row shows its data before RecyclerView measures
        // it.
        binding.executePendingBindings()
    }
}
