/*
 * Wraps one optional Gossip; it is null when absent.
 */
package com.belsaren.mango.tubeflim.bean.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SuggestWords(
    @SerializedName("gossip")
    var gossip: Gossip? = null
):Serializable
