/*
 * Shows playlists as AlbumBean rows. Each PlaylistViewHolder gets the PlaylistViewModel and the
 * type string, so row actions can query DbUtils within that type and then ask the view model to
 * reload.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.databinding.ItemPlaylistInfoBinding
import com.belsaren.mango.tubeflim.modules.music.viewmodel.PlaylistViewModel

class PlaylistAdapter(private val viewModel: PlaylistViewModel, private val type: String) :
    ListAdapter<AlbumBean, RecyclerView.ViewHolder>(AlbumDiffCallback()) {

    /**
     * The same viewModel and type go to every holder; type scopes all of the holder's DbUtils
     * calls.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlaylistViewHolder(
            ItemPlaylistInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), viewModel, type
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { if (holder is PlaylistViewHolder) holder.bind(it) }
    }
}
