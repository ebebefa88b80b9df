/*
 * Row for one playlist, keyed by the bound AlbumBean's albumName and scoped by type in every
 * DbUtils call. Tapping the row loads the playlist's songs and navigates to the song player with
 * them serialized to JSON. The more button opens a popup with rename and delete actions. Both
 * actions change the playlist record and the song records' playlist name together, then call
 * viewModel.initData() so the list is reloaded and resubmitted.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter

import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.transformerstip.TransformersTip

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemPlaylistInfoBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.view.PlaylistsFragmentDirections
import com.belsaren.mango.tubeflim.modules.music.viewmodel.PlaylistViewModel
import com.belsaren.mango.tubeflim.utils.DbUtils

import timber.log.Timber

class PlaylistViewHolder(
    val binding: ItemPlaylistInfoBinding,
    val viewModel: PlaylistViewModel,
    val type: String
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The `!!` needs bind to have run before any click; the name is read at click time, so
            // it matches the current item.
            val playlistName = binding.albumInfo!!.albumName
            val playlist = DbUtils.findAllSongWithListName(
                0,
                100,
                playlistName,
                type
            )
            // A null or empty result makes the tap do nothing.
            if (playlist != null && playlist.size > 0) {
                for (newsInfo in playlist!!) {
                    // Each song is given this itemType before serialization, so the player screen
                    // receives them marked with it.
                    newsInfo.itemType = 1000
                }
                // The songs cross the navigation boundary as one JSON string built by GsonUtils,
                // along with 0.
                it.nav()
                    .navigate(
                        PlaylistsFragmentDirections.actionNavPlaylistToNavSongPlay(
                            GsonUtils.toJson(
                                playlist
                            ), 0
                        )
                    )
            }
        }
        binding.ivPlaylistMore.setOnClickListener { view ->
            object : TransformersTip(view, R.layout.pop_change_playlist) {
                override fun initView(contentView: View?) {
                    // Captured when the popup is built, so rename and delete act on the playlist
                    // bound at that moment.
                    val playlistName = binding.albumInfo!!.albumName
                    contentView?.let { tip ->
                        tip.findViewById<TextView>(R.id.tv_rename_playlist).setOnClickListener {
                            Timber.i("rename playlist.")
                            // The popup is dismissed before the dialog opens, so the two are not
                            // shown together.
                            dismissTip()
                            MaterialDialog.Builder(tip.context)
                                .title(R.string.rename_playlist)
                                .positiveText(R.string.submit)
                                .negativeText(R.string.cancle)
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input(null, playlistName) { dialog, input ->
                                    Timber.i("input: $input")
                                    // The playlist is renamed first, then every song that
                                    // references the old name, so both sets of records stay linked
                                    // under the new name.
                                    DbUtils.renamePlaylist(playlistName, input.toString(), type)
                                    DbUtils.renameSongPlaylistName(
                                        playlistName,
                                        input.toString(),
                                        type
                                    )
                                    // Reload runs only after the dialog's submit callback;
                                    // cancelling changes nothing.
                                    viewModel.initData()
                                }
                                .show()
                        }
                        tip.findViewById<TextView>(R.id.tv_delete_playlist).setOnClickListener {
                            Timber.i("delete playlist.")
                            dismissTip()
                            // Both the playlist and its song records are removed by name before
                            // the reload, so no songs remain pointing at the deleted playlist.
                            DbUtils.deletePlayList(playlistName, type)
                            DbUtils.deleteSongPlayList(playlistName, type)
                            viewModel.initData()
                        }
                    }
                }
            }.setTipGravity(272)
                .show()
        }
    }

    fun bind(item: AlbumBean) {
        binding.apply {
            albumInfo = item
            executePendingBindings()
        }
    }
}
