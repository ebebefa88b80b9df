/*
 * Binds NewsInfo rows through FilmHistoryViewHolder, and NewsInfoDiffCallback decides which rows
 * change when a new list is submitted. Two flags are shared by all rows: isShowSelect, read at
 * every bind, and isSelectAll, the state that toSelectAll flips. Both change only what is drawn
 * and not the items, so each setter redraws every row itself with notifyDataSetChanged.
 */
package com.belsaren.mango.tubeflim.modules.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.ItemFilmHistoryBinding
import com.belsaren.mango.tubeflim.modules.common.adapter.NewsInfoDiffCallback

/**
 * Film rows of the history and favourite pagers. In select mode each row shows its check box, whose
 * state is kept in NewsInfo.isSelect so the fragment can delete the checked rows.
 *
 * @param jumpFrom the pager the rows open the detail from: "HISTORY_JUMP" (history pager) or
 * "FAVORITE_JUMP" (favourite pager)
 */
class FilmHistoryListAdapter(private val jumpFrom: String) :
    ListAdapter<NewsInfo, RecyclerView.ViewHolder>(NewsInfoDiffCallback()) {

    private var isShowSelect = false

    /**
     * Reset to false by every setShowSelect, so the first select-all after entering select mode
     * checks every row.
     */
    private var isSelectAll = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFilmHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilmHistoryViewHolder(binding, jumpFrom)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as? FilmHistoryViewHolder)?.bind(it, isShowSelect)
        }
    }

    /**
     * Enters or leaves select mode; leaving it does not clear the items' isSelect flags.
     */
    fun setShowSelect(isShowSelect: Boolean) {
        this.isShowSelect = isShowSelect
        isSelectAll = false
        // The items are unchanged, so submitList would not redraw the rows.
        notifyDataSetChanged()
    }

    /**
     * Toggles between checking every row and clearing every row.
     */
    fun toSelectAll() {
        isSelectAll = !isSelectAll
        // The flags are written into the items themselves, where each bind and the fragment's
        // delete read them; a row checked or unchecked by hand is overwritten too.
        currentList.forEach {
            it.isSelect = isSelectAll
        }
        notifyDataSetChanged()
    }
}
