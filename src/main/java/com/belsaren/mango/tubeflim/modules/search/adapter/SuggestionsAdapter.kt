/*
 * Lists suggestion strings: the ListAdapter diffs submitted lists with SuggestionDiff, and every
 * ListItemHolder it creates receives the same callback, which takes a key string.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.belsaren.mango.tubeflim.databinding.ItemSuggestionWordsBinding

class SuggestionsAdapter(private val callback: (key: String) -> Unit) :
    ListAdapter<String, ListItemHolder>(SuggestionDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ListItemHolder(ItemSuggestionWordsBinding.inflate(inflater, parent, false), callback)
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        val item = getItem(position)
        // A null item is skipped, which leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.bind(item)
        }
    }
}
