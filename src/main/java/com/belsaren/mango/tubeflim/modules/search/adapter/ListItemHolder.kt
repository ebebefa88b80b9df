/*
 * One suggestion-word row: bind stores the word in the binding, and a tap on the row passes that
 * word to the callback.
 */
package com.belsaren.mango.tubeflim.modules.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.belsaren.mango.tubeflim.databinding.ItemSuggestionWordsBinding

class ListItemHolder(
    private val binding: ItemSuggestionWordsBinding, callback: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            // Needs bind to have run first, since !! throws while suggestWords is null.
            callback(binding.suggestWords!!)
        }
    }

    fun bind(item: String) {
        binding.apply {
            suggestWords = item
            executePendingBindings()
        }
    }
}
