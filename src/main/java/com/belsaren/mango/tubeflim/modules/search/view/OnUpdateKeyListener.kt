/*
 * Callback that hands a picked word and its news type to a listener.
 */
package com.belsaren.mango.tubeflim.modules.search.view

interface OnUpdateKeyListener {
    fun onUpdateKey(word: String,newsType:String)
}
