/*
 * Holds the gossip block of a suggestion response: the query, gprid and its matched Words.
 */
package com.belsaren.mango.tubeflim.bean.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only results has a default, an empty list.
 */
data class Gossip(
    @SerializedName("qry")
    var qry:String,
    @SerializedName("gprid")
    var gprid:String,
    @SerializedName("results")
    var results:List<Words> = emptyList()
):Serializable
